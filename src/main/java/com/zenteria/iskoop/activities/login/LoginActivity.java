/*
 * Signs a user in by checking the typed username and password, sending a user-detail request with
 * them through a Retrofit client, then fetching a banner before opening the main screen. On a
 * successful login with the remember box checked, the credentials are encrypted with a Scytale
 * symmetric key and saved in shared preferences, and onCreate decrypts them back into the fields.
 * The Iskoop application object holds the state shared with later screens: credentials, REST
 * interface, user, banner and a cache. A second path through two AsyncTasks checks credentials
 * with LoginService and then loads the user with UserDetailService.
 */
package com.zenteria.iskoop.activities.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.main.MainActivity;
import com.zenteria.iskoop.model.Banner;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.User;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestUser;
import com.zenteria.iskoop.services.LoginService;
import com.zenteria.iskoop.services.RestClient;
import com.zenteria.iskoop.services.RestInterface;
import com.zenteria.iskoop.services.UserDetailService;
import com.zenteria.iskoop.utils.PrepareRequestBody;
import com.zenteria.iskoop.utils.UserInterface;
import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import java.util.HashMap;

import javax.crypto.SecretKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    private static final int RC_SAVE = 1;
    private static final int RC_HINT = 2;
    private static final int RC_READ = 3;
    TextView usernameTextView;
    TextView passwordTextView;
    CheckBox rememberMe;
    String username;
    String password;

    private UserInterface userInterface;

    RestInterface restInterface;

    public LoginActivity() {
        // UserInterface is built with this activity before onCreate runs, so every handler below
        // can show dialogs and messages through it.
        userInterface = new UserInterface(this);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        usernameTextView = findViewById(R.id.input_username);
        passwordTextView = findViewById(R.id.input_password);
        rememberMe = findViewById(R.id.remember_me);

        // Stored values are read back only when the "credentials" key exists, so without it the
        // fields and the checkbox keep their layout defaults.
        Store store = new Store(getApplicationContext());
        if (store.hasKey("credentials")) {
            SecretKey key = store.getSymmetricKey("credentials", null);
            Crypto crypto = new Crypto(Options.TRANSFORMATION_SYMMETRIC);

            SharedPreferences credentials = getApplicationContext().getSharedPreferences(
                    getString(R.string.preference_file_key), Context.MODE_PRIVATE);

            String encryptedUsername = credentials.getString("username", "");
            String encryptedPassword = credentials.getString("password", "");

            if (encryptedUsername != "" && encryptedPassword != "") {
                // These strings were written by crypto.encrypt in the success path of
                // AuthAndGetUser, with the same Store key and transformation.
                String decryptedUsername = crypto.decrypt(encryptedUsername, key);
                String decryptedPassword = crypto.decrypt(encryptedPassword, key);

                usernameTextView.setText(decryptedUsername);
                passwordTextView.setText(decryptedPassword);
            }
            // The remember flag is restored only inside this branch, so it needs the key to exist
            // as well as the preference.
            boolean valueEnabled = credentials.getBoolean("rememberme", false);
            rememberMe.setChecked(valueEnabled);
        }
    }


    public void attemptLogin(View view) {
        // The field values are copied into activity fields, which every later step reads,
        // including the callbacks and both AsyncTasks.
        username = usernameTextView.getText().toString();
        password = passwordTextView.getText().toString();

        if (validate()) {
            AuthAndGetUser();
        }
    }


    /**
     * Both fields are always checked, so a user sees both errors at once. For example "abc-1" with
     * "1234" fails twice: the dash shows a message dialog, and four characters are below the
     * five-character minimum, while "12345" would pass.
     */
    public boolean validate() {
        boolean valid = true;

        if (username.isEmpty()) {
            usernameTextView.setError("Lütfen kullanıcı adınızı giriniz.");
            valid = false;
        } else {
            // Any dash in the username rejects it through a dialog instead of a field error, so
            // that field's earlier error text is not cleared.
            if (!username.contains("-")) {
                usernameTextView.setError(null);
            } else {
                userInterface.showMessage("Hata", "Alt kullanıcı ile giriş yapılamamaktadır.");
                valid = false;
            }
        }

        if (password.isEmpty()) {
            passwordTextView.setError("Lütfen parolanızı giriniz.");
            valid = false;
        } else if (password.length() < 5) {
            passwordTextView.setError("Lütfen parolanızı eksiksiz bir biçimde giriniz.");
            valid = false;
        } else {
            passwordTextView.setError(null);
        }

        return valid;
    }


    /**
     * Entry point of the AsyncTask path, called by AuthWS. The credentials are kept on the
     * application object and UserDetailWS is started with the service domain it holds.
     */
    public void loginSucceed() {
        ((Iskoop) getApplication()).setUsername(username);
        ((Iskoop) getApplication()).setPassword(password);
        UserDetailWS userDetailWS = new UserDetailWS();
        userDetailWS.serviceDomain = ((Iskoop) getApplication()).getServiceDomain();
        userDetailWS.execute();
    }


    /**
     * Runs on the first step after a successful user-detail response. The interface built in
     * AuthAndGetUser is handed to the application before _getAndStoreBanner replaces the
     * activity's own field with a new one.
     */
    public void _loginSucceed(RestUser ruser) {
        ((Iskoop) getApplication()).setUsername(username);
        ((Iskoop) getApplication()).setPassword(password);
        ((Iskoop) getApplication()).set_restInterface(restInterface);
        _getAndStoreBanner(ruser);
    }


    /**
     * Drops any cached "EndorsementData" entry and stores the REST user before the main screen
     * opens. finish() takes this activity off the back stack, so Back from the main screen does
     * not return here.
     */
    public void _proceedToMainPage(RestUser ruser) {
        HashMap<String, Object> cachedData = ((Iskoop) getApplication()).getCachedData();
        if (cachedData.containsKey("EndorsementData")) {
            cachedData.remove("EndorsementData");
        }
        ((Iskoop) getApplication()).set_ruser(ruser);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Same hand-off as _proceedToMainPage but for the AsyncTask path, which stores a User detail
     * object instead of a RestUser.
     */
    public void proceedToMainPage(User user) {

        HashMap<String, Object> cachedData = ((Iskoop) getApplication()).getCachedData();

        if (cachedData.containsKey("EndorsementData")) {
            cachedData.remove("EndorsementData");
        }

        ((Iskoop) getApplication()).setUserDetail(user);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * The banner is stored before navigation so that it is already on the application object when
     * MainActivity starts.
     */
    public void _setBanner(Banner banner, RestUser ruser) {
        ((Iskoop) getApplication()).setBanner(banner);
        _proceedToMainPage(ruser);
    }


    public void _getAndStoreBanner(RestUser ruser) {
        // A fresh client is built from the same credentials, and it overwrites the restInterface
        // field set in AuthAndGetUser.
        restInterface = RestClient.getClient(username, password).create(RestInterface.class);
        Call<Banner> bannerCall = restInterface.getBANNER();
        // A missing banner does not block login. Any error code or a network failure goes on to
        // the main page without a banner, and only a successful response stores one.
        bannerCall.enqueue(new Callback<Banner>() {
            @Override
            public void onResponse(Call<Banner> call, Response<Banner> response) {
                if (response.isSuccessful()) {
                    Banner banner = response.body();
                    _setBanner(banner, ruser);
                    return;
                }
                _proceedToMainPage(ruser);
            }

            @Override
            public void onFailure(Call<Banner> call, Throwable t) {
                Log.e(TAG, t.toString());
                _proceedToMainPage(ruser);
            }
        });
    }


    /**
     * First step of the REST path: the progress dialog stays up until the response arrives. A
     * success continues into _loginSucceed, then _getAndStoreBanner, then _proceedToMainPage.
     */
    private void AuthAndGetUser() {
        restInterface = RestClient.getClient(username, password).create(RestInterface.class);
        userInterface.showProgressDialog("Lütfen Bekleyiniz...");

        // The request body comes from PrepareRequestBody, and the function name below is sent with
        // it so the server knows which operation to run.
        RestRequestBody rrb = new PrepareRequestBody().reuqestForUser();


        String functionName = "ZPORTAL_USER_DETAIL";


        Call<RestUser> call = restInterface.getUser(rrb, functionName);
        call.enqueue(new Callback<RestUser>() {
            @Override
            public void onResponse(Call<RestUser> call, Response<RestUser> response) {
                if (response.isSuccessful()) {
                    RestUser user = response.body();
                    userInterface.hideProgressDialog();
                    // The banner request is only enqueued here, and its callback runs on the main
                    // thread after this method returns, so the preferences below are written
                    // before the main page can open.
                    _loginSucceed(user);

                    SharedPreferences credentials = getApplicationContext().getSharedPreferences(
                            getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = credentials.edit();

                    // The "credentials" key is generated once, on the first remembered login, and
                    // reused afterwards. When the box is unchecked the flag is rewritten and the
                    // previously stored encrypted username and password are removed.
                    if (rememberMe.isChecked()) {
                        Store store = new Store(getApplicationContext());
                        if (!store.hasKey("credentials")) {
                            store.generateSymmetricKey("credentials", null);
                        }
                        SecretKey key = store.getSymmetricKey("credentials", null);
                        Crypto crypto = new Crypto(Options.TRANSFORMATION_SYMMETRIC);

                        String encryptedUsername = crypto.encrypt(username, key);
                        String encryptedPassword = crypto.encrypt(password, key);

                        editor.putString("username", encryptedUsername);
                        editor.putString("password", encryptedPassword);
                        editor.putBoolean("rememberme", true);
                        editor.commit();
                        return;
                    }
                    editor.remove("username");
                    editor.remove("password");
                    editor.putBoolean("rememberme", false);
                    editor.commit();
                    return;
                }
                // A 401 means the credentials were rejected. Any other failing code, such as 500,
                // falls through to the generic error below, so exactly one message is shown.
                if (response.code() == 401) {
                    userInterface.hideProgressDialog();
                    userInterface.showMessage("Hata", "Kullanıcı Adı yada Parola hatalı!");
                }
                if (response.code() != 401) {
                    userInterface.hideProgressDialog();
                    userInterface.showMessage("Hata", "Bir Hata Oluştu!");
                }
            }

            @Override
            public void onFailure(Call<RestUser> call, Throwable t) {
                // On a network failure the error is only logged and the dialog hidden, and the
                // user stays on the login form.
                Log.e(TAG, t.toString());
                userInterface.hideProgressDialog();
            }
        });
    }


    /**
     * Loads the user detail off the main thread. The caller must set serviceDomain before
     * execute(). Any exception sets errorOccured, so onPostExecute shows an error instead of
     * opening the main page with a null user.
     */
    private class UserDetailWS extends AsyncTask<Void, Void, Void> {

        User user;
        String serviceDomain;
        private boolean errorOccured = false;

        @Override
        protected void onPreExecute() {
            userInterface.showProgressDialog("Yükleniyor...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Runs on a background thread and reads the activity's username and password
                // fields, which were set before validation.
                user = new UserDetailService(username, password, serviceDomain).getUserDetail();
            } catch (Exception e) {
                errorOccured = true;
                Log.e(TAG, e.toString());
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            userInterface.hideProgressDialog();
            if (!errorOccured) {
                proceedToMainPage(user);
            } else {
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        }
    }


    /**
     * Checks the credentials with LoginService in the background. Its result map must hold
     * "LoginStatus" equal to "true" to continue. When that key is missing, the map's "Error" entry
     * is logged if present and a generic message is shown.
     */
    private class AuthWS extends AsyncTask<Void, Void, Void> {

        HashMap<String, String> returnMap;
        String serviceDomain;
        @Override
        protected void onPreExecute() {
            userInterface.showProgressDialog("Lütfen Bekleyiniz...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            LoginService loginService = new LoginService(serviceDomain);
            returnMap = loginService.checkUsernamePassword(username, password);

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (returnMap.containsKey("LoginStatus")) {
                if (returnMap.get("LoginStatus").equals("true")) {
                    // The progress dialog is not hidden on this branch, because loginSucceed goes
                    // straight on to UserDetailWS, which hides a dialog when it finishes.
                    loginSucceed();
                } else {
                    userInterface.hideProgressDialog();
                    userInterface.showMessage("Hata", "Kullanıcı Adı yada Parola hatalı!");
                }
            } else {
                userInterface.hideProgressDialog();

                if (returnMap.containsKey("Error") && returnMap.get("Error") != null) {
                    Log.e(TAG, returnMap.get("Error"));
                }

                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        }
    }

}
