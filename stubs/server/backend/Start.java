package backend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, opens SplashActivity, or the declared activity
 * named by -Dactivity, under Robolectric, plays the system's part until the screen settles, then prints the
 * texts it shows and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Backend backend = Backend.start();
        String name = System.getProperty("activity", "SplashActivity");
        Host host = new Host();
        host.start((Class<? extends Activity>) Class.forName("net.cytatia.RamyMohammed.view.activities." + name), null);
        host.run(Long.getLong("settle", 6000));
        Activity a = host.current();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        String png = "target/" + a.getClass().getSimpleName() + ".png";
        try (FileOutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen: " + a.getClass().getName() + " (" + png + ")");
        for (String t : Host.texts(root)) System.out.println("  " + t);
        backend.stop();
    }
}
