/*
 * Base fragment that builds its view model and view binding by reflection from the subclass's
 * generic type arguments in onCreate, then builds the view once and runs the subclass hooks. The
 * order is onCreate, then onCreateView (EventBus registration, observing the view model's loading
 * and error data, then initView, initClick, initData), then onViewCreated. lazyLoadData runs only
 * when both the view-created flag and the visible flag are true, checked in onViewCreated and
 * again when setUserVisibleHint(true) arrives. Events from the default EventBus go to handleEvent
 * until onDestroy.
 */
package com.dorrora.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.dorrora.common.base.vm.BaseViewModel
import com.dorrora.common.dialog.LoadingDialog
import com.dorrora.common.event.EventMessage
import com.dorrora.common.net.error.ErrorResult
import com.dorrora.common.utils.LogUtil
import com.dorrora.common.utils.ToastUtil
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment 的基类
 *
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    protected lateinit var vm: VM

    //是否对用户可见
    var isVisibleToUser = false

    //详情参考mViewPager.setOffscreenPageLimit的使用
    private var isViewCreated = false

    //fragment是否对用户可见
    private var isUIVisible = false

    var contentView: View? = null

    protected lateinit var v: VB

    lateinit var mContext: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (javaClass.genericSuperclass as? ParameterizedType)?.let {
            // Index 0 must be the view model class and index 1 the binding class; this also holds
            // for BaseRecyclerViewFragment subclasses, whose first two arguments are VM and VB. If
            // the direct superclass has no type arguments, vm and v stay unset.
            vm = ViewModelProvider(this).get(it.actualTypeArguments[0] as Class<VM>)
            // Generated bindings expose a static inflate(LayoutInflater), so it is invoked with a
            // null receiver.
            val method =
                (it.actualTypeArguments[1] as Class<VB>).getMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
            v = method.invoke(null, layoutInflater) as VB
        }
        // The host must be an AppCompatActivity, or this cast throws.
        mContext = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //避免重复初始化
        if (contentView == null) {
            // The binding comes from onCreate, so a recreated view reuses the same root.
            contentView = v.root
            // Before the subclass hooks, which may call showLoading.
            mLoadingDialog = LoadingDialog(mContext, false)
            init()
            initView()
            initClick()
            initData()
            LogUtil.e(getClassName())
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        lazyLoad()
    }

    private fun init() {
        // onCreateView reruns these hooks after onDestroyView, and registering the same subscriber
        // twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        vm.isShowLoading.observe(viewLifecycleOwner) { if (it) showLoading() else dismissLoading() }
        vm.errorData.observe(viewLifecycleOwner) { result ->
            if (result.show) {
                // The toast depends on result.show, but errorResult is called for every error.
                ToastUtil.showText(mContext, result.errMsg, ToastUtil.TYPE_LONG)
            }
            errorResult(result)
        }
    }

    abstract fun initView()

    abstract fun initClick()

    abstract fun initData()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread; each EventMessage goes to
     * handleEvent.
     */
    @Subscribe
    fun onEventMainThread(msg: EventMessage) {
        handleEvent(msg)
    }


    open fun errorResult(errorResult: ErrorResult) {}

    open fun handleEvent(msg: EventMessage) {}


    open fun getClassName(): String {
        return try {
            javaClass.name
        } catch (e: Exception) {
            e.fillInStackTrace()
            "BaseFragment"
        }
    }


    /**
     * ViewPager会让Fragment对用户是否可见
     *
     * @param isVisibleToUser
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Example: ViewPager calls this with true before the view exists, so lazyLoad does
        // nothing; onViewCreated then finds both flags true and loads. isViewCreated is never
        // reset, so each later true hint loads again.
        if (isVisibleToUser) {
            isUIVisible = true
            lazyLoad()
        } else {
            isUIVisible = false
        }
    }

    abstract fun lazyLoadData()

    fun lazyLoad() {
        if (isViewCreated && isUIVisible) {
            lazyLoadData()
        }
    }


    /**
     * loading
     */
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * 显示加载中
     */
    fun showLoading(title: String = "加载中") {
        // mLoadingDialog is assigned in onCreateView, so calling this earlier throws.
        mLoadingDialog.showDialog(mContext, false, title)
    }

    /**
     * 关闭加载中
     */
    fun dismissLoading() {
        mLoadingDialog.dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null contentView makes the next onCreateView rerun the init hooks and observe with the
        // new viewLifecycleOwner.
        contentView = null
    }

    //关闭 RV 默认动画
    fun closeDefaultAnimator(recyclerView: RecyclerView) {
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

}
