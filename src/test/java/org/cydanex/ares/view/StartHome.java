/*
 * Starts the home activity under Robolectric with native graphics, prints the text of each shown,
 * non-empty TextView in its window, and draws the whole decor view into a PNG at target/home.png.
 */
package org.cydanex.ares.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: runs the launcher under Robolectric, prints the texts it shows and writes
 * target/home.png. Not a test (surefire skips it unless named with -Dtest=StartHome).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws Exception {
        View root = Robolectric.setupActivity(HomeActivity.class).getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, and native graphics mode lets draw fill
        // it with rendered pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    private void print(View view) {
        // isShown is false when the view or any ancestor is hidden; empty texts are skipped as
        // well.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Shown: " + ((TextView) view).getText());
        }
        // Recurses depth first, so texts print in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
