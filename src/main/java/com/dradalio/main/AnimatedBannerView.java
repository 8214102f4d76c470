/*
 * Shows a loader-decoded banner image at a size fixed from the display, and redraws it from a
 * background thread to animate it. loadImage must run before drawing or animating, since onDraw
 * and run both read the loader it creates. startAnimation starts a loop that posts an invalidate
 * and then sleeps for the loader's delay divided by intervalDivisor; the loop ends once stop
 * clears running.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

final class AnimatedBannerView extends View
  implements Runnable
{
    /**
     * Volatile because run reads it on the animation thread while stop and startAnimation write it
     * from the caller's thread.
     */
    private volatile boolean running = true;
    private Bitmap bitmap;
	private Context context;

    private BitmapLoader loader;
    private int width = 400;
    private int height = 300;

    private int intervalDivisor;

    protected AnimatedBannerView(Context context)
    {
		super(context);
        this.context = context;
        Log.e("setSize", "setSize");
        if (this.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            this.width = this.context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            // In portrait on a 480x800 display, the banner is 480 wide and (int)(800 / 533.0 *
            // 50.0) = 75 high.
            this.height = (int)(this.context.getApplicationContext().getResources().getDisplayMetrics().heightPixels / 533.0 * 50.0);
        }
        else
        {
            // In landscape the display's sides are swapped, so width still takes the short side
            // and height is scaled from the long side, giving the same size as in portrait.
            this.width = this.context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
            this.height = (int)(this.context.getApplicationContext().getResources().getDisplayMetrics().widthPixels  / 533.0 * 50.0);
        }
        this.intervalDivisor = 1;//这个值越大动画越快
        this.running = false;
    }

    /**
     * Looks for a file named after the path's last segment in a fixed folder on external storage;
     * for example, "x/y/a.gif" becomes ".../a.gif" there. Returns null if that file is missing or
     * cannot be opened.
     */
    private static InputStream openCachedFile(String path)
    {
        String[] parts = path.split("/");
        String cachedPath = new StringBuilder(String.valueOf(DeviceInfo.externalStorageDir())).append("/JuZiAD/").append(parts[(parts.length - 1)]).toString();
        File file = new File(cachedPath);
        if (file.exists())
        {
            try
            {
                FileInputStream stream = new FileInputStream(file);
                return stream;
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected final void stop()
    {
        this.running = false;
    }

    protected final void loadImage(String path)
    {
        this.loader = new BitmapLoader();
        this.loader.load(openCachedFile(path));
        this.bitmap = this.loader.decode();
    }

    protected final void startAnimation()
    {
        this.running = true;
        new Thread(this).start();
    }

    protected final void onDraw(Canvas canvas)
    {
        this.bitmap = this.loader.getBitmap();
        if (this.bitmap != null)
        {
            // The bitmap is rescaled to the fixed view size on every draw.
            canvas.drawBitmap(Bitmap.createScaledBitmap(this.bitmap, this.width, this.height, true), 0.0F, 0.0F, new Paint());
        }
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(this.width, this.height);
    }

    public final void run()
    {
        while (this.running)
            try
            {
                postInvalidate();
                Thread.sleep((long)(this.loader.getDelay() / this.intervalDivisor));
            }
            catch (Exception e)
            {
            }
    }
}
