/*
 * Shows one of five detail screens in a single activity, picked by the "Screen" string extra of
 * the launching intent. Each branch sets the action bar title, stores its matching intent extra in
 * a field and adds one fragment to detail_frame; the public getters then hand those fields out.
 * The application-level user and banner list are read in onCreate, and the banners feed an image
 * slider whose items open their links. Each time the activity resumes it sends the user to the
 * login screen if a stored credential or the user's name is missing.
 */
package com.zenteria.iskoop.activities.secondary;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.zenteria.iskoop.R;
import com.zenteria.iskoop.activities.login.LoginActivity;
import com.zenteria.iskoop.fragments.endorsement.PharmacyDetailEndorsementFragment;
import com.zenteria.iskoop.fragments.endorsement.PharmacyEndorsementFragment;
import com.zenteria.iskoop.fragments.endorsement.SupplierEndLevel2Fragment;
import com.zenteria.iskoop.fragments.fair.FairReportLevel2Fragment;
import com.zenteria.iskoop.fragments.fair.FairReportLevel3Fragment;
import com.zenteria.iskoop.model.Banner;
import com.zenteria.iskoop.model.Banners;
import com.zenteria.iskoop.model.FairReportLevel1;
import com.zenteria.iskoop.model.FairReportLevel2;
import com.zenteria.iskoop.model.Iskoop;
import com.zenteria.iskoop.model.PharmacyEndorsement;
import com.zenteria.iskoop.model.SupplierEndorsement;
import com.zenteria.iskoop.rest.model.user.Export;
import com.zenteria.iskoop.rest.model.user.RestUser;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity {

    /**
     * Only the field that matches the chosen screen is set in onCreate; the others stay null.
     */
    SupplierEndorsement supplierEndorsement;
    PharmacyEndorsement pharmacyEndorsement;
    String branchId;
    RestUser restUser;
    private Export user;
    FairReportLevel1 fairReportLevel1;
    FairReportLevel2 fairReportLevel2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // The application-level user is read on every create. Its Export is what fragments get
        // from getUserExport and what onResume checks for a name.
        restUser = ((Iskoop) this.getApplication()).get_ruser();
        user = restUser.getExport();

        Intent intent = getIntent();
        // One transaction is opened for all branches but committed only inside the branch that
        // matched, and only on a first create.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // An unknown or unmatched "Screen" value takes no branch, so the title stays unchanged, no
        // fragment is added and all the extra-backed fields stay null.
        if (intent.getStringExtra("Screen").equals("SupplierEndorsementDetail")) {
            ab.setTitle(Html.fromHtml("<font color='#ffffff'>Tedarikçi Cirosu</font>"));
            supplierEndorsement = (SupplierEndorsement) intent.getSerializableExtra("SupplierEndorsementDetail");

            // After a recreation the fragment manager restores the fragment it already holds, so
            // adding a new one here as well would stack a second copy in detail_frame.
            if (savedInstanceState == null) {
                transaction.add(R.id.detail_frame, new SupplierEndLevel2Fragment());
                transaction.commit();
            }
        } else if (intent.getStringExtra("Screen").equals("PharmacyEndorsementDetail")) {
            ab.setTitle(Html.fromHtml("<font color='#ffffff'>Eczane Cirosu</font>"));
            pharmacyEndorsement = (PharmacyEndorsement) intent.getSerializableExtra("PharmacyEndorsementDetail");

            if (savedInstanceState == null) {
                transaction.add(R.id.detail_frame, new PharmacyDetailEndorsementFragment());
                transaction.commit();
            }
        } else if (intent.getStringExtra("Screen").equals("PharmacyBranchDetailList")) {
            // The title is the BranchName extra followed by a fixed suffix; a missing extra is
            // concatenated as the text "null".
            branchId = intent.getStringExtra("BranchId");
            ab.setTitle(Html.fromHtml("<font color='#ffffff'>" + intent.getStringExtra("BranchName") + " Eczaneleri</font>"));

            if (savedInstanceState == null) {
                transaction.add(R.id.detail_frame, new PharmacyEndorsementFragment());
                transaction.commit();
            }
        } else if (intent.getStringExtra("Screen").equals("FairReportLevel2")) {
            fairReportLevel1 = (FairReportLevel1) intent.getSerializableExtra("FairReportLevel1");
            // The title comes from the deserialized object, so the FairReportLevel1 extra must be
            // present for this screen.
            ab.setTitle(Html.fromHtml("<font color='#ffffff'>" + fairReportLevel1.getName1() + "</font>"));

            if (savedInstanceState == null) {
                transaction.add(R.id.detail_frame, new FairReportLevel2Fragment());
                transaction.commit();
            }
        } else if (intent.getStringExtra("Screen").equals("FairReportLevel3")) {
            fairReportLevel2 = (FairReportLevel2) intent.getSerializableExtra("FairReportLevel2");
            ab.setTitle(Html.fromHtml("<font color='#ffffff'>" + fairReportLevel2.getMaktx() + "</font>"));

            if (savedInstanceState == null) {
                transaction.add(R.id.detail_frame, new FairReportLevel3Fragment());
                transaction.commit();
            }
        }
        // SRC_ATOP paints the tint colour over the drawable's opaque pixels only, so the arrow
        // shape stays and becomes white.
        Drawable upArrow = ContextCompat.getDrawable(DetailActivity.this, R.drawable.ic_arrow_back_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(DetailActivity.this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        //Banner images are being populated
        Banner banner = ((Iskoop) this.getApplication()).getBanner();
        // A null banner or a failed result leaves the slider untouched.
        if (banner != null && banner.getSuccess()) {
            // Final so the click listener below can map a slide position back to its banner.
            final List<Banners> banners = banner.getBanners();
            if (!banners.isEmpty()) {
                List<SlideModel> slideModels = new ArrayList<>();
                // One slide per banner, in list order, so slide position i always matches
                // banners.get(i); with three banners, a tap on slide 2 opens the link of
                // banners.get(2).
                for (int i = 0; i < banners.size(); i++) {
                    slideModels.add(new SlideModel(banners.get(i).getImageUrl(), ScaleTypes.FIT));
                }

                ImageSlider imageSlider = findViewById(R.id.image_slider);
                imageSlider.setImageList(slideModels, ScaleTypes.FIT);
                imageSlider.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemSelected(int i) {
                        // ACTION_VIEW lets whatever app handles the URI scheme open the banner
                        // link.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(banners.get(i).getLink()));
                        startActivity(intent);
                    }
                });
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow only finishes this activity, returning to whatever activity is beneath
            // it in the back stack.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This getter and the next four return null unless their screen was the one chosen in
     * onCreate.
     */
    public SupplierEndorsement getSupplierEndorsement() {
        return supplierEndorsement;
    }

    public PharmacyEndorsement getPharmacyEndorsement() {
        return pharmacyEndorsement;
    }

    public String getBranchId() {
        return branchId;
    }

    public FairReportLevel1 getFairReportLevel1() {
        return fairReportLevel1;
    }

    public FairReportLevel2 getFairReportLevel2() {
        return fairReportLevel2;
    }

    /**
     * Returns the Export captured in onCreate, not a fresh read from the application.
     */
    public Export getUserExport() {
        return user;
    }

    @Override
    public void onResume() {
        // The check runs before super.onResume. finishAffinity closes every activity of this task,
        // so the login screen starts with nothing behind it.
        if (((Iskoop) this.getApplication()).getUsername() == null || ((Iskoop) this.getApplication()).getPassword() == null || user.getNAME() == null) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            finishAffinity();
            startActivity(intent);
        }
        super.onResume();
    }
}
