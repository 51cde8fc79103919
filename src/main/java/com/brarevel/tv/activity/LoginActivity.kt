/*
 * Runs the TV sign-in screen and offers three routes: an app QR code that is polled until it is
 * scanned, a WeChat QR code produced through the OAuth SDK, and a fixed-account button. Observers
 * registered in initData handle results from the view model's LiveData streams. A successful
 * result stores its token and company key in BaseUser and in preferences, then either fetches user
 * info or opens the main screen. The polling Disposable is shared by the click handlers, the
 * observers and onDestroy, so each path that switches mode or leaves the screen disposes it first.
 */
package com.brarevel.tv.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.brarevel.tv.R
import com.brarevel.tv.databinding.ActivityLoginBinding
import com.brarevel.tv.dialog.UpdateDialogFragment
import com.brarevel.tv.vm.LoginVm
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.event.EventCode
import com.dorrora.common.event.EventMessage
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.ConfigSpKey
import com.dorrora.common.utils.DpUtil
import com.dorrora.common.utils.LogUtil
import com.dorrora.common.utils.QRCodeUtil
import com.dorrora.common.utils.SharePreferenceUtil
import com.dorrora.common.utils.StringUtil
import com.dorrora.common.utils.SysUtils
import com.dorrora.common.utils.ToastUtil
import com.google.gson.Gson
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity<LoginVm, ActivityLoginBinding>(), OAuthListener {

    /**
     * One WeChat OAuth instance is reused for every attempt. It is detached before each mode
     * switch, after a WeChat login and in onDestroy.
     */
    private val mOAuth: IDiffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth()
    /**
     * Holds the handle of the current polling subscription. It is null until the first interval
     * subscribes and is replaced on each startTime call.
     */
    private var mDisposable: Disposable? = null
    /**
     * Holds the latest key from the app QR request. The poll sends it only while it is non-empty.
     */
    private var mQrKey: String? = null
    private var sp: SharePreferenceUtil? = null
    override fun initView() {
        sp = SharePreferenceUtil.getInstance()
        // Gives the app-QR button focus first, so D-pad navigation on the remote starts there.
        v.btnAzx.requestFocus()
        v.tvVersion.text = StringUtil.concat("安智连 V", SysUtils.getAppVersion())
    }

    override fun initClick() {
        // Switching to WeChat stops the app-QR poll and any earlier OAuth session, then asks the
        // view model for OAuth parameters, which are observed through mWxParamData.
        v.btnWx.setOnClickListener {
            mOAuth.detach()
            mDisposable?.dispose()
            vm.tvChatWebLogin(true)
        }
        // Restarting the app QR disposes the old poll first, so only one interval runs at a time.
        v.btnAzx.setOnClickListener {
            mOAuth.detach()
            mDisposable?.dispose()
            vm.getQrKey(true)
            startTime()
        }
        v.btnUpdate.setOnClickListener {
            vm.versionCheckVersion(false)
        }
        v.btnTy.setOnClickListener {
            vm.login("13800000001","123456",false)
        }

    }

    private fun startTime() {
        // Emits 0, 1, 2 and so on every 5000 ms, with the first tick after 5 s. It never completes
        // by itself and runs until it is disposed.
        Observable.interval(5000, TimeUnit.MILLISECONDS)
            //在主线程接收事件
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                //订阅时回调，保存 Disposable 以便取消轮询
                override fun onSubscribe(disposable: Disposable) {

                    mDisposable = disposable
                }

                //发射的每个事件都会回调一次 onNext()
                override fun onNext(number: Long) {
                    // Ticks that fire before mQRData has delivered a key are skipped.
                    if(!mQrKey.isNullOrEmpty())
                        vm.qrLogin(mQrKey!!,false)
                    LogUtil.e(number.toString())
                }

                //发射错误事件时， 调用onError()中件会停止发送事件
                override fun onError(e: Throwable) {

                }

                //当所有事件都发射完成后，则调用 该方法
                override fun onComplete() {

                }
            })
    }

    override fun onDestroy() {
        // Stops polling and detaches the OAuth listener when the activity is torn down.
        super.onDestroy()
        cancel()
        mOAuth.detach()
    }

    override fun initData() {
        // Requests the first QR key and starts polling before the observers are registered.
        // LiveData still hands each observer its latest value once observe is called.
        vm.getQrKey(true)
        startTime()
        // A non-empty key is kept for polling and drawn as a 200 dp square QR bitmap. The loading
        // indicator is dismissed only in that case.
        vm.mQRData.observe(this) {
            when (it.errorCode) {
                0 -> {
                    if (it.results != null) {
                        mQrKey = it.results.qrKey
                        if(!mQrKey.isNullOrEmpty()) {
                            val qrCode = QRCodeUtil.createImage(it.results.qrKey, DpUtil.dp2px(200), DpUtil.dp2px(200), null)
                            v.imgQr.setImageBitmap(qrCode)
                            dismissLoading()
                        }

                    }
                }
            }

        }
        vm.mWxParamData.observe(this) {
            when (it.errorCode) {
                0 -> {
                    if (it.results != null) {
                        // Starts the WeChat OAuth flow with this activity as the listener, so the
                        // SDK's QR image and auth code come back through onAuthGotQrcode and
                        // onAuthFinish.
                        mOAuth.auth(it.results.appId, it.results.scope, it.results.noncestr, it.results.timestamp, it.results.signature, this)
                    }
                }
            }

        }
        vm.mUserLoginData.observe(this) {
            // On success, stores the token and company key in memory and in preferences, then
            // fetches user info. Navigation happens in the mUserInfoData observer.
            when (it!!.errorCode) {
                0 -> {
                    if (it.extraInfo != null) {
                        BaseUser.authorization = it.extraInfo.token
                        sp?.setValue(ConfigSpKey.AUTHORIZATION, it.extraInfo.token)

                    }
                    if (it.results != null) {
                        BaseUser.companyKey = it.results.companyKey
                        sp?.setValue(ConfigSpKey.COMPANYKEY, it.results.companyKey)
                    }
                    vm.getMyInfo(false)
                }
                // Error codes 103 and 126 show nothing, while every other non-zero code is toasted
                // with its message.
                103,126 -> {
                    // 这两个错误码不提示
                }
                735 -> {
                    ToastUtil.showTextApi(this, it.errorStr, it.errorCode)
                }
                else -> {
                    ToastUtil.showTextApi(this, it.errorStr, it.errorCode)
                }
            }
        }
        vm.mUserLoginWxData.observe(this) {
            // Unlike the other login path, success here saves the whole response and opens
            // MainActivity directly without fetching user info. The toast after the when runs for
            // every code, including 0.
            when (it!!.errorCode) {
                0 -> {
                    if (it.extraInfo != null) {
                        BaseUser.authorization = it.extraInfo.token
                        sp?.setValue(ConfigSpKey.AUTHORIZATION, it.extraInfo.token)
                    }
                    if (it.results != null) {
                        BaseUser.companyKey = it.results.companyKey
                        sp?.setValue(ConfigSpKey.COMPANYKEY, it.results.companyKey)
                    }
                    // Stops polling before leaving, so no further qrLogin calls are sent.
                    cancel()
                    BaseUser.getUserInfos().saveLoginInfo(Gson().toJson(it), true, true)
                    startActivity(Intent(this, MainActivity::class.java))
                    mOAuth.detach()
                    finish()
                }
            }
            ToastUtil.showTextApi(this, it.errorStr, it.errorCode)
        }
        vm.mUserInfoData.observe(this) {
            // Toasts the result message for every code. Only code 0 saves the login and replaces
            // this screen with MainActivity.
            ToastUtil.showText(this, it!!.errorStr, it.errorCode)
            when (it.errorCode) {
                0 -> {
                    cancel()
                    BaseUser.getUserInfos().saveLoginInfo(Gson().toJson(it), true, true)
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
        vm.mVersionData.observe(this) {
            // The update dialog appears only when errorCode is 0, results exist and isUpdate is
            // positive. Every other case shows the up-to-date toast.
            when (it!!.errorCode) {
                0 -> {
                    if (it.results != null) {
                        if (it.results.isUpdate > 0) {
                            val dialogFragment = UpdateDialogFragment()
                            dialogFragment.setOnActionListener(object : UpdateDialogFragment.ActionListener {
                                override fun onUpdateClick() {
                                    // Builds the download from the server's URL and release notes,
                                    // with listenerAdapter receiving progress.
                                    DownloadManager.Builder(this@LoginActivity).run {
                                        apkUrl(it.results.url)
                                        apkName(getString(R.string.app_name) + ".apk")
                                        smallIcon(R.mipmap.logo)
                                        apkVersionName(SysUtils.getAppVersion())
                                        apkSize("20.7M")
                                        apkDescription(it.results.content)
                                        onDownloadListener(listenerAdapter)
                                        build()
                                    }.download()
                                }
                            })
                            val bundle = Bundle()
                            // Passes the release notes to the dialog through its content argument.
                            bundle.putString("content", it.results.content)
                            dialogFragment.arguments = bundle
                            dialogFragment.show(supportFragmentManager, "UpdateDialogFragment")
                        } else {
                            ToastUtil.showText(this, "已经是最新版了", 1)
                        }
                    } else {
                        ToastUtil.showText(this, "已经是最新版了", 1)
                    }
                }
                else -> {
                    ToastUtil.showText(this, "已经是最新版了", 1)
                }
            }
        }
    }

    private fun cancel() {
        // Disposes only a subscription that is still live, so calling this twice, or before any
        // poll has started, does nothing.
        if (mDisposable != null && mDisposable?.isDisposed == false) {
            mDisposable?.dispose()
        }
    }

    override fun onAuthGotQrcode(qrcodeImgPath: String?, imgBuf: ByteArray?) {
        // A callback without image bytes is ignored, and the loading indicator stays up.
        if (null == imgBuf) {
            return
        }
        dismissLoading()
        // Decodes the SDK's QR bytes and hands the bitmap to Coil, which sets it on imgQr.
        val bitmap = BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.size)
        val view: ImageView = v.imgQr
        Coil.imageLoader(view.context)
            .enqueue(ImageRequest.Builder(view.context).data(bitmap).target(view).build())
    }

    override fun onQrcodeScanned() {
    }

    override fun onAuthFinish(errCode: OAuthErrCode?, authCode: String?) {
        // A non-empty auth code is passed to weChatAppLogin. An empty one shows a scan-error
        // toast, whatever errCode holds.
        if (!authCode.isNullOrEmpty()) {
            vm.weChatAppLogin(authCode,true)
        } else {
            ToastUtil.showText(this, "微信扫码异常")
        }
    }

    /**
     * Converts download progress to a whole percentage and posts it as a REFRESH event. For
     * example, 512 of 2048 gives 512 / 2048 × 100 = 25.
     */
    val listenerAdapter: OnDownloadListenerAdapter = object : OnDownloadListenerAdapter() {
        override fun downloading(max: Int, progress: Int) {
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH, "", (progress.toDouble() / max * 100.0).toInt()))
        }
    }
}
