/*
 * Splash screen that shows a background image from the server and, after two seconds, opens
 * MainActivity if the user is logged in or LoginActivity otherwise. If BaseUser.isFirst is false,
 * the agreement dialog is shown first and the timer starts only from onAgree. onAgree also stores
 * the IS_FIRST flag and initializes the Baidu map SDK after recording privacy consent, while
 * onReject leaves the app. RxTimerUtil is driven through static calls, so onCreate and the tick
 * itself stop the pending jump with RxTimerUtil.cancel.
 */
package com.brarevel.tv.activity

import android.content.Intent
import android.os.Bundle
import coil.Coil
import coil.request.ImageRequest
import com.brarevel.tv.databinding.ActivityStartupPageBinding
import com.brarevel.tv.dialog.UserAgreementDialogFragment
import com.brarevel.tv.vm.StartupPageVm
import com.dorrora.common.CommonApp
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.ConfigSpKey
import com.dorrora.common.utils.RxTimerUtil
import com.dorrora.common.utils.SharePreferenceUtil
import com.baidu.mapapi.SDKInitializer

/**
 * 启动页
 */
class StartupPageActivity : BaseActivity<StartupPageVm, ActivityStartupPageBinding>(),
    UserAgreementDialogFragment.ActionListener {
    /**
     * Set in initView. onAgree reaches it through a safe call, so nothing is stored if it is still
     * null.
     */
    private var sp: SharePreferenceUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 如果不是task root，直接结束. initView has started the 2 s jump by now, so it stops too.
        if (!isTaskRoot) {
            RxTimerUtil.cancel()
            finish()
        }
    }

    override fun initView() {
        sp = SharePreferenceUtil.getInstance()
        // 尚未同意用户协议则弹出协议对话框，否则调用延时方法进行跳转
        if (!BaseUser.isFirst) {
            val dialogFragment = UserAgreementDialogFragment()
            dialogFragment.setOnActionListener(this)
            dialogFragment.show(supportFragmentManager, "UserAgreementDialogFragment")
        } else {
            startTime()
        }
    }

    /**
     * 设置2s秒后跳转
     */
    private fun startTime() {
        RxTimerUtil.interval(2000L) {
            // Cancelled on the first tick so the interval acts as a one-shot two-second delay and
            // the screen change happens once.
            RxTimerUtil.cancel()
            if (BaseUser.getUserInfos().isLogin) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            finish()
        }
    }

    override fun initData() {
        vm.mSplashPageData.observe(this) {
            // Only a successful response with a non-empty bpUrl loads an image into v.screen;
            // otherwise v.screen is left as it is.
            if (it.errorCode == 0 && !it.results?.bpUrl.isNullOrEmpty()) {
                Coil.imageLoader(this).enqueue(ImageRequest.Builder(this).data(it.results.bpUrl).target(v.screen).build())
            }
        }
        vm.splashScreenGetBgImage(false)
    }


    override fun initClick() {
    }

    override fun onAgree() {
        startTime()
        sp?.setValue(ConfigSpKey.IS_FIRST, true)
        BaseUser.getUserInfos()
        // Privacy consent is passed to the map SDK before initialize is called on the application
        // instance.
        SDKInitializer.setAgreePrivacy(CommonApp.instance, true)
        SDKInitializer.initialize(CommonApp.instance)
    }

    override fun onReject() {
        // 退出整个应用app
        exitApp()
    }
}
