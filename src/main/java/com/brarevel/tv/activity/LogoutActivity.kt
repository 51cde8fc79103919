/*
 * Asks the user to confirm signing out. Cancel only closes this screen, while confirm clears the
 * stored user, finishes the other activities and opens LoginActivity in a fresh task.
 */
package com.brarevel.tv.activity

import android.content.Intent
import com.brarevel.tv.databinding.ActivityLogoutBinding
import com.brarevel.tv.vm.LoginVm
import com.dorrora.common.base.activity.BaseActivity
import com.dorrora.common.model.BaseUser

class LogoutActivity : BaseActivity<LoginVm, ActivityLogoutBinding>() {


    override fun initView() {
        v.btnCancel.requestFocus()
    }

    override fun initClick() {
        v.btnCancel.setOnClickListener {
            finish()
        }
        v.btnSure.setOnClickListener {
            BaseUser.getUserInfos().Logout()
            finishAll()
            // These two flags clear the existing back stack, so Back cannot return to signed-in
            // screens.
            startActivity(Intent(this, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    override fun initData() {

    }
}
