// The app's start on its host: starts the backend replacement (stubs/server) with its sample data,
// points the app at it through its own API_HOST setting, launches StartupPageActivity on
// Robolectric, prints the texts on screen and saves a picture of it to target/startup.png.
// Run it with the README's start command.
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.brarevel.tv.activity.StartupPageActivity
import com.dorrora.common.model.BaseUser
import com.dorrora.common.utils.SharePreferenceUtil
import java.io.File
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = BackendServer.start(0, Paths.get("stubs/server/data.json"))
        SharePreferenceUtil.getInstance().setValue("API_HOST", "127.0.0.1:${server.port()}")
        BaseUser.getUserInfos()
        val activity = Robolectric.buildActivity(StartupPageActivity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val screens = mutableListOf(activity.window.decorView)
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNullTo(screens) { it.dialog?.window?.decorView }
        screens.forEach { printTexts(it) }
        val root = screens[0]
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in screens.drop(1)) {
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        File("target/startup.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to target/startup.png; backend was on 127.0.0.1:${server.port()}")
        server.stop()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
