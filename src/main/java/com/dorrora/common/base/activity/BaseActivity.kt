/*
 * Provides a generic base activity that builds its ViewModel and ViewBinding by reflection, then
 * drives a fixed startup order. In onCreate, the VM and VB classes are read from the subclass's
 * generic superclass, and the binding's root becomes the content view. init registers with
 * EventBus and observes the ViewModel's loading and error LiveData, and then the subclass hooks
 * run: initView, initClick, initData. Every created activity is kept in a shared static list so
 * that finishAll and exitApp can close them all; onDestroy unregisters from EventBus and removes
 * the activity from that list.
 */
package com.dorrora.common.base.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding

import com.dorrora.common.R
import com.dorrora.common.base.vm.BaseViewModel
import com.dorrora.common.dialog.LoadingDialog
import com.dorrora.common.event.EventCode
import com.dorrora.common.event.EventMessage
import com.dorrora.common.net.error.ErrorResult
import com.dorrora.common.utils.ToastUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import java.lang.reflect.ParameterizedType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mContext: FragmentActivity
    lateinit var vm: VM
    private lateinit var mLoadingDialog: LoadingDialog
    companion object {
        /**
         * Shared by all subclasses and holding strong references; each entry leaves only when that
         * activity reaches onDestroy.
         */
        private val activities = ArrayList<AppCompatActivity>()
    }
    lateinit var v: VB

    abstract fun initData()
    abstract fun initView()
    abstract fun initClick()
    /**
     * 设置标题
     */
    protected fun setTitle(title: String) {
        findViewById<TextView>(R.id.titleView)?.apply {
            text = title
        }
    }

    fun backClick(v: View) {
        if (v.id == R.id.btn_back) {
            finish()
        }
    }

    open fun errorResult(errorResult: ErrorResult) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initResources()
        // Requires that the runtime class's direct superclass is parameterized with VM first and
        // VB second; BaseRecyclerViewActivity keeps that order, so its subclasses also resolve.
        val type = javaClass.genericSuperclass as ParameterizedType
        vm = ViewModelProvider(this)[type.actualTypeArguments[0] as Class<BaseViewModel>] as VM
        // Generated binding classes expose a static inflate(LayoutInflater), so invoke is called
        // with a null receiver.
        val method = (type.actualTypeArguments[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
        v = method.invoke(null, layoutInflater) as VB
        mLoadingDialog = LoadingDialog(this, false)
        setContentView(v.root)
        mContext = this
        // Runs before the subclass hooks, so observers and the EventBus subscription already exist
        // when initView, initClick and initData run.
        init()
        initView()
        initClick()
        initData()
        addActivity(this)
    }

    /**
     * setToDefaults resets values such as fontScale to 1.0, so the system font-size setting does
     * not scale this activity's text.
     */
    open fun initResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        removeActivity(this)
    }

    /**
     * Without a threadMode, EventBus delivers on the posting thread, and this handler just hands
     * the message to the overridable handleEvent.
     */
    @Subscribe
    fun onEventMainThread(msg: EventMessage) {
        handleEvent(msg)
    }

    /**
     * The base implementation matches LOGIN_OUT but takes no action; subclasses override this to
     * react to messages.
     */
    open fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.LOGIN_OUT -> {
            }
        }
    }

    open fun getClassName():String{
        return try {
            this.javaClass.name

        }catch (e: Exception){
            e.fillInStackTrace()
            "BaseActivity"
        }
    }

    private fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        vm.isShowLoading.observe(this, { isShow: Boolean ->
            if (isShow) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        // result.show only decides whether a toast appears; errorResult is called for every error
        // posted.
        vm.errorData.observe(this, { result: ErrorResult ->
            if (result.show) {
                ToastUtil.showText(mContext, result.errMsg, ToastUtil.TYPE_LONG)
            }
            errorResult(result)
        })
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)//黑色
    }

    /**
     * Defaults to the refresh_header_loading string when no title is given.
     */
    fun showLoading(title: String = getString(R.string.refresh_header_loading)) {
        mLoadingDialog.showDialog(this, false, title)
    }

    fun dismissLoading() {
        mLoadingDialog.dismissDialog()
    }

    /**
     * Sets all four durations to zero and disables change animations; the cast requires the item
     * animator to be a SimpleItemAnimator, which DefaultItemAnimator is.
     */
    fun closeDefaultAnimator(recyclerView: RecyclerView) {
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }


    private fun addActivity(activity: AppCompatActivity) {
        activities.add(activity)
    }

    private fun removeActivity(activity: AppCompatActivity) {
        activities.remove(activity)
    }

    /**
     * 结束所有的activity
     */
    protected open fun finishAll() {
        // finish only schedules destruction, so removeActivity runs later from onDestroy and not
        // while this loop iterates the list.
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /**
     * 退出app
     */
    protected open fun exitApp() {
        finishAll()
        // Ends the process right after the finish requests, without waiting for the activities to
        // be destroyed.
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
