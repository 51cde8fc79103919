package com.brarevel.tv

import com.brarevel.tv.activity.StartupPageActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun launches() {
        val a = Robolectric.buildActivity(StartupPageActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(a.supportFragmentManager.findFragmentByTag("UserAgreementDialogFragment"))
    }
}
