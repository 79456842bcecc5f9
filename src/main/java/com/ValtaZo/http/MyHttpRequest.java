/*
 * Sends one HTTP GET or POST per instance in an AsyncTask and passes the response text, or the
 * error text, to a callback on the UI thread. Each constructor starts the request at once:
 * constructors that take a parameter list send a POST, the others a GET. Only constructors that
 * take loading text build the loading dialog and the retry alert. Both tasks show and dismiss the
 * loading dialog only when it exists. Both tasks write the request listener's output into the
 * shared result field and read it back.
 */
package com.ValtaZo.http;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.TextView;

import com.ValtaZo.R;
import com.ValtaZo.customview.MyLoadingDialog;
import com.ralviza.request.HttpRequest;
import com.ralviza.request.Param;
import com.ralviza.request.RequesMode;
import com.ralviza.request.RequestListener;

import java.util.ArrayList;

public class MyHttpRequest {
    /**
     * loadingText stays null for constructors without it, and it is displayed only when the
     * loading dialog exists.
     */
    String url, loadingText;
    Context context;
    ArrayList<Param> listParam;
    private Dialog dialogLoading;
    OnGetResultInterface  onGetResult;
    private AlertDialog.Builder alertDialogBuilderFailed;
    private AlertDialog alertDialogFailed;
    private TextView txtLoading;
    /**
     * Written by the request listener in doInBackground and again in onPostExecute, then handed to
     * the callback.
     */
    String result;

    public  MyHttpRequest(Context context, String url, String loadingText, OnGetResultInterface onGetResult) {
        this.context = context;
        this.url = url;
        this.loadingText = loadingText;
        this.onGetResult = onGetResult;
        // initDialog has to run before execute so that onPreExecute finds a non-null dialog to
        // show.
        initDialog();
        new MyHttpGet().execute();
    }

    public  MyHttpRequest(Context context, String url, OnGetResultInterface onGetResult) {
        this.context = context;
        this.url = url;
        this.onGetResult = onGetResult;
        new MyHttpGet().execute();
    }

    public  MyHttpRequest(Context context, ArrayList<Param> listParam, String url, String loadingText, OnGetResultInterface onGetResult) {
        this.context = context;
        this.listParam = listParam;
        this.url = url;
        this.loadingText = loadingText;
        this.onGetResult = onGetResult;
        initDialog();
        new MyHttpPost().execute();
    }

    public  MyHttpRequest(Context context, ArrayList<Param> listParam, String url, OnGetResultInterface onGetResult) {
        this.context = context;
        this.listParam = listParam;
        this.url = url;
        this.onGetResult = onGetResult;
        new MyHttpPost().execute();
    }

    /**
     * Builds the loading dialog and looks up its message view. It also prepares an alert that
     * cannot be cancelled: its YES button dismisses the alert and starts a new POST with the
     * stored url and listParam.
     */
    public void initDialog() {
        dialogLoading = new MyLoadingDialog(context, R.layout.dialog_loading);
        // This relies on R.layout.dialog_loading containing txtLoadingMessage; the tasks call
        // setText on this view whenever the dialog exists.
        txtLoading = dialogLoading.findViewById(R.id.txtLoadingMessage);
        alertDialogBuilderFailed = new AlertDialog.Builder(context);
        alertDialogBuilderFailed
                .setTitle("Loading data failed")
                .setMessage("Retry")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogFailed.dismiss();
                        new MyHttpPost().execute();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogFailed.cancel();
                    }
                });
        alertDialogFailed = alertDialogBuilderFailed.create();
        // With setCancelable(false), the back key does not close the alert; only YES or NO does.
        alertDialogFailed.setCancelable(false);
    }

    private class MyHttpGet extends AsyncTask<Object, Object, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialogLoading != null) {
                txtLoading.setText(loadingText);
                dialogLoading.show();
            }

        }

        @Override
        protected String doInBackground(Object[] objects) {
            // On success, the listener stores the response's string form; on error, it stores the
            // error message. Either way the callback receives a string.
            HttpRequest httpRequest = new HttpRequest(true, url, RequesMode.Get, new RequestListener() {
                @Override
                public void onFinish(Object response) {
                    result = response.toString();
                }

                @Override
                public void onError(String error) {
                    result = error;
                }
            });
            httpRequest.execute();
            // Returns whatever the listener has stored in result by the time execute returns; that
            // value arrives in onPostExecute as s.
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dialogLoading != null) {
                dialogLoading.dismiss();
                // s is copied back into result only when a dialog exists. Without a dialog, the
                // callback gets the field as the listener left it.
                result = s;
            }
            // onPostExecute runs on the UI thread, so the callback may update views directly.
            onGetResult.gotResult(result);
        }
    }

    private class MyHttpPost extends AsyncTask<Object, Object, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialogLoading != null) {
                txtLoading.setText(loadingText);
                dialogLoading.show();
            }

        }

        @Override
        protected String doInBackground(Object[] objects) {
            HttpRequest httpRequest = new HttpRequest(true, url, RequesMode.Post, new RequestListener() {
                @Override
                public void onFinish(Object response) {
                    result = response.toString();
                }

                @Override
                public void onError(String error) {
                    result = error;
                }
            });
            // The parameters are attached before execute so that they are sent with the POST.
            httpRequest.addParameterListParam(listParam);
            httpRequest.execute();
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dialogLoading != null) {
                dialogLoading.dismiss();
                result = s;
            }

            onGetResult.gotResult(result);
        }
    }
    /**
     * Implemented by callers to receive the response or error text on the UI thread.
     */
    public interface OnGetResultInterface {
        void gotResult(String result);
    }

}
