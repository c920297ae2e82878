/*
 * Routes app launch from a stored flag: if it is set, the main screen opens after a delay;
 * otherwise an agreement dialog is shown. Confirming stores the flag and opens the main screen,
 * while declining just closes. The handler holds the delayed start until onDestroy clears it.
 */
package com.yd.lawyerclient.activity

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import com.yd.lawyerclient.MakMainActivity
import com.yd.lawyerclient.R
import com.yd.lawyerclient.base.BaseActivity
import com.yd.lawyerclient.dialog.CustomAggrementDialog
import com.yd.lawyerclient.utils.LoginUtilsManager

class SplashActivity : BaseActivity() {
    /**
     * Shared by the delayed post in beforeSetView and by onDestroy, which drops anything still
     * pending.
     */
    private val handler = Handler()

    override fun beforeSetView() {
        var firstLogin = LoginUtilsManager.getInstance().firstLogin
        // Privacy policy already accepted: open the main screen after a short delay
        if (firstLogin) {
            // Delay is 3000 ms, the time the splash layout stays visible; leaving before then
            // cancels it (onDestroy).
            handler.postDelayed(Runnable {
                showMainActivity()
            }, 3000)

        } else {
            initView()
        }
    }

    private fun initView() {
        // Only confirming writes true, so later launches skip the dialog; declining stores
        // nothing, so the dialog reappears next launch.
        CustomAggrementDialog(this, R.style.AggrementDialog, "", object : CustomAggrementDialog.OnCloseListener {
            override fun onClick(dialog: Dialog?, confirmed: Boolean) {
                if (confirmed) {
                    LoginUtilsManager.getInstance().setFirstLogin(true)
                    startActivity(Intent(this@SplashActivity, MakMainActivity::class.java))
                    dialog!!.dismiss()
                    finish()
                } else {
                    finish()
                }
            }
        }).setTitle("用户隐私政策").show()

    }

    private fun showMainActivity() {
        startActivity(Intent(this, MakMainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // A null token removes all callbacks and messages, so a pending showMainActivity cannot
        // start the main screen after this activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_splash
    }
}
