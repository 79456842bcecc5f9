/*
 * Splash screen that animates a circular progress view from 0 to 100 on a worker thread while it
 * fetches a remote text response. From that response it parses the JSON between json# and #json
 * markers into Data.control. After a fixed delay it reads Data.control: if the cross-promote flag
 * is true, it shows a dialog that cannot be cancelled and opens a Play Store listing; otherwise it
 * starts SplashActivity and finishes. The delayed check depends on the request callback having
 * filled Data.control before the delay ends.
 */
package libs.animate.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ValtaZo.R;
import com.ValtaZo.http.MyHttpRequest;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import libs.ndata.SplashActivity;
import libs.ndata.control.Control;
import libs.ndata.control.Magic;
import libs.ndata.utils.Data;

public class SplashAnimateLoading extends Activity {

    /**
     * Delay in milliseconds before the decision. The mock animation takes 1000 + 101 × 40 = 5040
     * ms, so it finishes inside this window.
     */
    private final int SPLASH_DISPLAY_LENGTH = 7000;
    String strFirstPrefix = "json#", lastSuffix = "#json";
    private AnimatedCircleLoadingView animatedCircleLoadingView;
    private Dialog mPromoteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splashanimate);

        animatedCircleLoadingView = findViewById(R.id.circle_loading_view);

        startLoading();
        startPercentMockThread();

        Toast.makeText(getBaseContext(), "Loading please wait..", Toast.LENGTH_LONG).show();
    }

    private void startLoading() {
        animatedCircleLoadingView.startDeterminate();

        // No loading text is passed, so MyHttpRequest builds no dialog. The URL comes from
        // Magic.open applied to Data.addr.
        new MyHttpRequest(getBaseContext(), Magic.getInstance().open(Data.addr, "tes"), new MyHttpRequest.OnGetResultInterface() {
            @Override
            public void gotResult(String result) {

                Log.d("result", result);

                // For "x json#{"a":1}#json y", group(1) is {"a":1}. The lazy (.*?) stops at the
                // first #json, and split("#")[0] keeps only the text before any inner #. Each
                // match overwrites Data.control, so the last match wins.
                Matcher matcherfirst = Pattern.compile(strFirstPrefix + "(.*?)" + lastSuffix).matcher(result);
                while (matcherfirst.find()) {
                    Data.control = new Gson().fromJson(matcherfirst.group(1).split("#")[0], Control.class);
                }
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // parseBoolean is true only for "true", ignoring case; null or any other text
                // gives false and leads to SplashActivity.
                if(Boolean.parseBoolean(Data.control.getBabe_cross_promote())){
                    showPromote();
                }else {
                    startActivity(new Intent(SplashAnimateLoading.this, SplashActivity.class));
                    finish();
                }
            }

        }, SPLASH_DISPLAY_LENGTH);

    }

    private void startPercentMockThread() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // 101 steps, 0 to 100 inclusive, with a 40 ms pause before each step.
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(40);
                        // changePercent hands the value to the UI thread, because the view cannot
                        // be changed from this worker thread.
                        changePercent(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        new Thread(runnable).start();
    }

    private void changePercent(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatedCircleLoadingView.setPercent(percent);
            }
        });
    }

    /**
     * Safe to call from any thread, because the reset is posted to the UI thread.
     */
    public void resetLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatedCircleLoadingView.resetLoading();
            }
        });
    }

    private void showPromote() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(SplashAnimateLoading.this);
        mBuilder.setTitle("Attention");
        mBuilder.setMessage("Reminder for this app is obsolete, please update app.");
        mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Data.control.getBabe_link_cross_promote())));
                mPromoteDialog.dismiss();
            }
        });
        mPromoteDialog = mBuilder.create();
        mPromoteDialog.setCancelable(false);
        mPromoteDialog.show();
    }

}
