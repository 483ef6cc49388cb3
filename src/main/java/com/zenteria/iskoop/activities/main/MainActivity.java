/*
 * Hosts the main screen after login: onCreate reads the logged-in user cached on the application
 * object and builds the toolbar, navigation drawer and banner slider from it, or sends the user to
 * LoginActivity when it is absent. The drawer entries come from the user's menu list; each sub
 * entry gets a running integer id that screenIds maps to a screen id string.
 * onNavigationItemSelected looks that string up to swap the fragment in content_frame, start the
 * QR scanner or request a balance through onBonusShow. selectedMenuItemId and the toolbar title
 * are saved in onSaveInstanceState and restored in onCreate.
 */
package com.zenteria.iskoop.activities.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.navigation.NavigationView;
import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.login.LoginActivity;
import com.zenteria.iskoop.activities.secondary.QrCodeScannerActivity;
import com.zenteria.iskoop.fragments.endorsement.BranchEndorsementFragment;
import com.zenteria.iskoop.fragments.endorsement.GeneralEndorsementFragment;
import com.zenteria.iskoop.fragments.endorsement.PharmacyEndorsementFragment;
import com.zenteria.iskoop.fragments.endorsement.SupplierEndLevel1Fragment;
import com.zenteria.iskoop.fragments.fair.FairReportLevel1Fragment;
import com.zenteria.iskoop.fragments.main.MainFragment;
import com.zenteria.iskoop.fragments.qrlist.QrlistFragment;
import com.zenteria.iskoop.model.Banner;
import com.zenteria.iskoop.model.Banners;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.Zexport;
import com.zenteria.iskoop.model.Zimport;
import com.zenteria.iskoop.rest.model.user.Export;
import com.zenteria.iskoop.rest.model.user.RestRequestBody;
import com.zenteria.iskoop.rest.model.user.RestResponseBody;
import com.zenteria.iskoop.rest.model.user.RestUser;
import com.zenteria.iskoop.services.BonusService;
import com.zenteria.iskoop.utils.UserInterface;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate from the application object; its export supplies _user and its params supply
     * the header name and the drawer menu.
     */
    RestUser _RestUser;
    private Export _user;
    Button qrButton;
    private static final String TAG = "MainActivity";

    private DrawerLayout drawer;
    private UserInterface userInterface = new UserInterface(this);
    /**
     * Copied from the application object in onCreate and passed by BonusWS to BonusService.
     */
    private String username, password;
    /**
     * Maps each drawer sub entry's item id, assigned from 0 upward across all groups, to its
     * screen id, so a selection can be routed by screen id rather than by position.
     */
    private HashMap<Integer, String> screenIds = new HashMap<>();
    /**
     * 999 marks that no drawer entry has been selected; onCreate checks for it before restoring a
     * checked item.
     */
    private int selectedMenuItemId = 999;

    /**
     * True for the 3 seconds after a first back press; a second press in that window leaves the
     * activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Icepick.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cached user may be missing, for example when the process was started without logging
        // in; _user then stays null and the else branch below sends the user to login.
        if (((Iskoop) getApplication()).get_ruser() != null) {
            _RestUser = ((Iskoop) getApplication()).get_ruser();
            _user = _RestUser.getExport();
        }
        // The whole screen is built only for a user with a name; otherwise the login branch at the
        // end runs instead.
        if (_user != null && _user.getNAME() != null) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            qrButton = findViewById(R.id.qr_button);
            // Hidden until the menu loop finds a sub entry with screen id Q01.
            qrButton.setVisibility(View.INVISIBLE);
            qrButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, QrCodeScannerActivity.class));
                }
            });

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            View headerView = navigationView.inflateHeaderView(R.layout.nav_header_main);

            TextView _username = headerView.findViewById(R.id.name_surname);

            _username.setText(_RestUser.getParams().getUser().getNamesurname());

            final Menu menu = navigationView.getMenu();
            List<com.zenteria.iskoop.rest.model.user.Menu> menuList = _RestUser.getParams().getMenu();
            // Running id shared by all groups, so sub entry ids stay unique across the whole
            // drawer and can key screenIds.
            int subMenuId = 0;
            for (int i = 0; i < menuList.size(); i++) {
                SubMenu mainMenu = menu.addSubMenu(0, menuList.get(i).getId(), i, menuList.get(i).getText());
                List<com.zenteria.iskoop.rest.model.user.SubMenu> subMenuList = menuList.get(i).getSubMenu();
                List<com.zenteria.iskoop.rest.model.user.SubMenu> swapHolder = new ArrayList<>();
                int counter = 0;
                // Reorder the sub menu entries by screen id
                for (int j = 0; j < subMenuList.size(); j++) {
                    String key = subMenuList.get(j).getScreenId();
                    counter++;
                    for (int k = counter; k < subMenuList.size(); k++) {
                        String keyToCompare = subMenuList.get(k).getScreenId();
                        if (key.compareTo(keyToCompare) > 0) {
                            // Only index 0 of swapHolder is read; it holds the old entry at j
                            // while k's entry is moved into j.
                            swapHolder.add(0, subMenuList.get(j));
                            subMenuList.set(j, subMenuList.get(k));
                            subMenuList.set(k, swapHolder.get(0));
                            key = keyToCompare;
                        }
                    }
                }
                for (int j = 0; j < subMenuList.size(); j++) {
                    screenIds.put(subMenuId, subMenuList.get(j).getScreenId());
                    mainMenu.add(0, subMenuId, j, subMenuList.get(j).getText());
                    // Items are added in order j, so getItem(j) is the item just added. R99 opens
                    // the balance dialog rather than a screen, so it is not made checkable and
                    // does not stay highlighted.
                    if (subMenuList.get(j).getScreenId().equals("R99")) {
                        mainMenu.getItem(j).setCheckable(false);
                    } else mainMenu.getItem(j).setCheckable(true);
                    if (subMenuList.get(j).getScreenId().equals("Q01")) {
                        qrButton.setVisibility(View.VISIBLE);
                    }
                    // A fresh chevron icon tinted black is set on every sub entry.
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_chevron_right_24dp);
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
                    mainMenu.getItem(j).setIcon(drawable);
                    subMenuId++;
                }

            }

            // Held here for the background bonus task, which reads these fields off the main
            // thread.
            username = ((Iskoop) this.getApplication()).getUsername();
            password = ((Iskoop) this.getApplication()).getPassword();

            // On recreation the fragment manager brings back the previous fragment itself, so
            // adding MainFragment only on a fresh start avoids stacking a second one; the drawer
            // is also opened only then.
            if (savedInstanceState == null) {
                drawer.openDrawer(GravityCompat.START);
                FragmentManager fragmentManager = getFragmentManager();
                Fragment newFragment = new MainFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.content_frame, newFragment);
                transaction.commit();
            } else {
                // Restores the selection and the toolbar title written by onSaveInstanceState.
                selectedMenuItemId = savedInstanceState.getInt("selectedMenuItemId");
                if (savedInstanceState.getInt("selectedMenuItemId") != 999) {
                    navigationView.setCheckedItem(savedInstanceState.getInt("selectedMenuItemId"));
                }
                TextView headerTitle = toolbar.findViewById(R.id.toolbar_title);
                headerTitle.setText(savedInstanceState.getCharSequence("title"));

            }

            final Banner banner = ((Iskoop) getApplication()).getBanner();
            // The slider is filled only when the banner data reports success and holds at least
            // one entry; otherwise the slider is left untouched.
            if (banner != null && banner.getSuccess()) {
                final List<Banners> banners = banner.getBanners();
                if (!banners.isEmpty()) {
                    List<SlideModel> imageList = new ArrayList<>();

                    for (int i = 0; i < banners.size(); i++) {
                        imageList.add(new SlideModel(banners.get(i).getImageUrl(), ScaleTypes.FIT));
                    }

                    ImageSlider imageSlider = findViewById(R.id.image_slider);
                    imageSlider.setImageList(imageList, ScaleTypes.FIT);
                    imageSlider.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // The slider images were added in the same order as banners, so the
                            // clicked position indexes the matching banner link.
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banners.get(position).getLink()));
                            startActivity(myIntent);
                        }
                    });
                }
            }
        } else {
            // finishAffinity closes this activity and the ones below it in the task before
            // LoginActivity starts, so back cannot return to a screen without a user.
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            finishAffinity();
            startActivity(i);
        }


    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stored so onSaveInstanceState can keep the selection across recreation.
        selectedMenuItemId = item.getItemId();
        // The id was put into screenIds when the drawer was built, so the lookup gives the screen
        // id of the chosen sub entry.
        String screenId = screenIds.get(item.getItemId());
        Toolbar toolbar = findViewById(R.id.toolbar);

        Fragment newFragment = null;
        FragmentManager fragmentManager;
        TextView headerTitle;
        headerTitle = toolbar.findViewById(R.id.toolbar_title);
        // Each fragment branch closes the drawer, replaces whatever fragment is in content_frame
        // with a new one and sets the matching toolbar title.
        if (screenId.equals("C01")) {
            drawer.closeDrawer(GravityCompat.START);
            fragmentManager = getFragmentManager();
            newFragment = new GeneralEndorsementFragment();
            fragmentManager.beginTransaction().replace(R.id.content_frame, newFragment).commit();
            headerTitle.setText(R.string.general_endorsement_title);
        } else if (screenId.equals("C02")) {
            drawer.closeDrawer(GravityCompat.START);
            fragmentManager = getFragmentManager();
            newFragment = new PharmacyEndorsementFragment();
            fragmentManager.beginTransaction().replace(R.id.content_frame, newFragment).commit();
            headerTitle.setText(R.string.pharmacy_endorsement_title);
        } else if (screenId.equals("C03")) {
            drawer.closeDrawer(GravityCompat.START);
            fragmentManager = getFragmentManager();
            newFragment = new BranchEndorsementFragment();
            fragmentManager.beginTransaction().replace(R.id.content_frame, newFragment).commit();
            headerTitle.setText(R.string.branch_endorsement_title);
        } else if (screenId.equals("C04")) {
            drawer.closeDrawer(GravityCompat.START);

            fragmentManager = getFragmentManager();
            newFragment = new SupplierEndLevel1Fragment();
            fragmentManager.beginTransaction().replace(R.id.content_frame, newFragment).commit();
            headerTitle.setText(R.string.supplier_endorsement_title);
        } else if (screenId.equals("R01")) {
            drawer.closeDrawer(GravityCompat.START);
            fragmentManager = getFragmentManager();
            newFragment = new FairReportLevel1Fragment();
            fragmentManager.beginTransaction().replace(R.id.content_frame, newFragment).commit();
            headerTitle.setText(R.string.fair_purchase_level1_title);
        } else if (screenId.equals("Q02")) {
            drawer.closeDrawer(GravityCompat.START);
            fragmentManager = getFragmentManager();
            // This fragment is given the toolbar at construction.
            newFragment = new QrlistFragment(toolbar);
            fragmentManager.beginTransaction().replace(R.id.content_frame, newFragment).commit();
            headerTitle.setText("Ziyaretlerim");
        } else if (screenId.equals("Q01")) {
            qrButton.setVisibility(View.VISIBLE);
            startActivity(new Intent(MainActivity.this, QrCodeScannerActivity.class));
        } else if (screenId.equals("R99")) {
            onBonusShow();
        } else {
            headerTitle.setText(R.string.main_title);
            userInterface.showMessage("Hata", "Bu özellik henüz uygulamamıza eklenmemiştir. Gelecek sürümler ile eklenecektir.");
        }


        // Returning true for every item marks it as the selected entry in the navigation view.
        return true;
    }

    public void onQrTapped(MenuItem item) {
        // Ignores the item and only shows a long toast.
        Toast.makeText(this, "Hello World", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView headerTitle = toolbar.findViewById(R.id.toolbar_title);

        // Read back in onCreate when the activity is recreated; the title is taken from the
        // toolbar text, so it matches whichever screen was shown last.
        outState.putInt("selectedMenuItemId", selectedMenuItemId);
        outState.putCharSequence("title", headerTitle.getText());
    }

    @Override
    public void onBackPressed() {
        // A second press inside the 3-second window clears the application's cached data map and
        // then lets the default back handling close the activity.
        if (doubleBackToExitPressedOnce) {
            ((Iskoop) this.getApplication()).setCachedData(new HashMap<>());
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Çıkış yapmak için geri tuşuna bir kez daha basınız", Toast.LENGTH_SHORT).show();

        // Resets the flag after 3000 ms, so a press made after that counts as a first press again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 3000);
    }

    @Override
    public void onResume() {
        // Sends the user back to login when the stored credentials or the user's name are missing,
        // closing this task's activities first just as onCreate does.
        if (((Iskoop) this.getApplication()).getUsername() == null || ((Iskoop) this.getApplication()).getPassword() == null || _user.getNAME() == null) {
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            finishAffinity();
            startActivity(i);
        }
        super.onResume();
    }

    /**
     * Calls the remote function ZTEKB_BONUS_CHEQUE asynchronously with one import parameter and
     * asks for two export values; only E_BAKIYE is shown in the result.
     */
    public void onBonusShow() {

        List<Object> data = new ArrayList<>();
        List<Zexport> zexport = new ArrayList<>();
        RestRequestBody rfcRequest = new RestRequestBody();

        Zimport iVkorg = new Zimport();
        iVkorg.setName("I_VKORG");
        // The import value is the user's VKORG field from the login export.
        iVkorg.setValue(_user.getVKORG());
        data.add(iVkorg);
        rfcRequest.setZimport(data);

        Zexport eBonus = new Zexport();
        eBonus.setName("E_BONUS");
        zexport.add(eBonus);

        Zexport eBakiye = new Zexport();
        eBakiye.setName("E_BAKIYE");
        zexport.add(eBakiye);
        rfcRequest.setZexport(zexport);

        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callbacks can show dialogs directly.
        Call<RestResponseBody> _call = ((Iskoop) getApplication()).get_restInterface().getRFC(rfcRequest, "ZTEKB_BONUS_CHEQUE");
        Callback<RestResponseBody> _callback = new Callback<RestResponseBody>() {
            @Override
            public void onResponse(Call<RestResponseBody> call, Response<RestResponseBody> response) {
                // Non-successful HTTP responses show nothing. A network error shows the same
                // message as a missing balance.
                if (response.isSuccessful()) {
                    Export _export = response.body().getExport();

                    if (_export.getEBAKIYE() != null) {
                        // The decimal point is swapped for a comma before display, so a value of
                        // 125.50 is shown as 125,50.
                        userInterface.showMessage("", "Kullanılabilir bakiyeniz " + _export.getEBAKIYE().replace(".", ",") + " TL'dir.");
                    } else {
                        userInterface.showMessage("", "Bir sorun oluştu, lütfen daha sonra tekrar deneyin.");
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResponseBody> call, Throwable t) {
                userInterface.showMessage("", "Bir sorun oluştu, lütfen daha sonra tekrar deneyin.");
            }
        };
        _call.enqueue(_callback);
    }

    /**
     * Fetches a bonus text through BonusService on a background thread, with a progress dialog
     * shown from onPreExecute until onPostExecute.
     */
    private class BonusWS extends AsyncTask<Void, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the write visible to
         * the main thread.
         */
        private boolean errorOccured = false;
        /**
         * bonusText is filled by a successful getBonus call; serviceDomain is passed to
         * BonusService as given.
         */
        String serviceDomain, bonusText;

        @Override
        protected void onPreExecute() {
            userInterface.showProgressDialog("Yükleniyor...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                BonusService bonusService = new BonusService(username, password, serviceDomain);
                bonusText = bonusService.getBonus();
            } catch (Exception e) {
                errorOccured = true;
                Log.e(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The progress dialog is hidden before either result dialog so both are not shown at
            // once.
            userInterface.hideProgressDialog();
            if (!errorOccured) {
                userInterface.showMessage("", bonusText);
            } else {
                userInterface.showMessage("Hata", "Bir hata oluştu. Lütfen daha sonra deneyiniz.");
            }
        }
    }

}
