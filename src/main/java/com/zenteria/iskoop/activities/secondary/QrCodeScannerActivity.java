/*
 * Runs a full-screen camera code scanner and reports each scanned code to a remote function. After
 * the camera permission is granted, the camera is started, and each decoded result reaches
 * handleResult. That method builds a REST client from the credentials read in onCreate and sends
 * the code text as the IP_LIFNR import with an EP_T_RETURN table. On a successful reply it shows
 * the first message of that table and closes; otherwise it shows an error dialog. onPause and
 * onDestroy stop the camera that onCreate or onResume started.
 */
package com.zenteria.iskoop.activities.secondary;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.model.Ztable;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.table.EPTRETURN;
import com.zenteria.iskoop.services.RestClient;
import com.zenteria.iskoop.services.RestInterface;
import com.zenteria.iskoop.utils.UserInterface;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;

public class QrCodeScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    /**
     * Created in onCreate and nulled only in onDestroy; the null checks recreate it and set it as
     * the content view if it is missing.
     */
    private ZXingScannerView mScannerView;
    /**
     * Both credentials are copied once in onCreate and used for every request made from
     * handleResult.
     */
    private String username;
    private String password;

    private RestInterface restInterface;
    private UserInterface userInterface = new UserInterface(this);

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Static, so every instance of this activity uses the same camera; it starts as the
     * back-facing one.
     */
    private static int camId = Camera.CameraInfo.CAMERA_FACING_BACK;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        username = ((Iskoop) getApplication()).getUsername();
        password = ((Iskoop) getApplication()).getPassword();
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);

        // From API 23 on, camera access is a runtime permission, so onCreate only asks for it and
        // onResume starts the camera. Below that, the permission is granted at install time and
        // the camera starts here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            }
        } else {
            if (mScannerView == null) {
                mScannerView = new ZXingScannerView(this);
                setContentView(mScannerView);
            }
            mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
            mScannerView.startCamera(camId);
        }
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty result array means the request was interrupted; nothing happens, and
                // the next onResume asks again.
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // A denial shows a toast and leaves the screen. A grant needs no action here,
                    // because onResume runs again once the permission dialog closes and starts the
                    // camera.
                    if (!cameraAccepted) {
                        Toast.makeText(getApplicationContext(), "Karekod okutma işlemi için izin vermelisiniz!", Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                }
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(QrCodeScannerActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each resume re-registers this activity as the result handler before restarting the
            // camera that onPause stopped.
            if (checkPermission()) {
                if (mScannerView == null) {
                    mScannerView = new ZXingScannerView(this);
                    setContentView(mScannerView);
                }
                mScannerView.setResultHandler(this);
                mScannerView.startCamera(camId);
            } else {
                requestPermission();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the scanner is in the background; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the camera before dropping the view reference.
        mScannerView.stopCamera();
        mScannerView = null;
    }

    @Override
    public void handleResult(Result rawResult) {
        // A new client is built for each scan, using the credentials read at create time.
        restInterface = RestClient.getClient(username, password).create(RestInterface.class);

        final String code = rawResult.getText();

        String functionName = "ZSD_FUAR_STAND_ZIYARET_KAYDET";
        Log.e("QRCodeScanner", rawResult.getText());
        Log.e("QRCodeScanner", rawResult.getBarcodeFormat().toString());

        RestRequestBody sbody = new RestRequestBody();

        // The import list holds a single entry that pairs IP_LIFNR with the scanned text.
        List<Object> listZimport = new ArrayList<>();

        Zimport zimport = new Zimport();
        zimport.setName("IP_LIFNR");
        zimport.setValue(code);
        listZimport.add(zimport);
        sbody.setZimport(listZimport);

        List<Object> listZTable = new ArrayList<>();

        // The return table is sent with a name only, no rows, so the reply can fill EP_T_RETURN.
        Ztable returnTable = new Ztable();
        returnTable.setName("EP_T_RETURN");
        listZTable.add(returnTable);

        sbody.setZtable(listZTable);

        // build the call
        Call<RestResponseBody> call = restInterface.getRFC(sbody, functionName);

        // call the API
        call.enqueue(new Callback<RestResponseBody>() {
            @Override
            public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {
                // isSuccessful covers HTTP 2xx only. The first row's MESSAGE is shown as a toast,
                // then onBackPressed closes the scanner.
                if (response.isSuccessful()) {
                    List<EPTRETURN> eptreturns = response.body().getTable().getEPTRETURN();
                    Toast.makeText(getApplicationContext(), eptreturns.get(0).getMESSAGE(), Toast.LENGTH_LONG)
                            .show();
                    onBackPressed();
                } else {
                    // Every error code shows a message. The scanner stays open.
                    userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
                }
            }

            @Override
            public void onFailure(Call<RestResponseBody> call, Throwable t) {
                // Covers failures where no HTTP response arrives, such as a network error, or
                // where the request or response cannot be converted.
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        });

    }

}
