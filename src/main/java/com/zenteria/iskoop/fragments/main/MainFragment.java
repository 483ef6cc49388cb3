/*
 * Inflates the main screen and, as a hidden gesture, shows the app's version name and code in a
 * toast after repeated taps on the image.
 */
package com.zenteria.iskoop.fragments.main;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenteria.iskoop.R;

public class MainFragment extends Fragment {
	
	/**
	 * Counts taps up to 7 and is never reset while the fragment lives.
	 */
	int touchCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.layout_mainfragment, container, false);
		
		view.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				getVersionNumber();
				
			}
		});
		
		return view;
		
	}
	
	public void getVersionNumber() {
		
		// Taps one to seven only raise the count from 0 to 7; the eighth tap and every later one
		// find 7 and show the toast.
		if(touchCount == 7) {
			
			try {
                PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String version = packageInfo.versionName;
                int versionCode = packageInfo.versionCode;
                Toast.makeText(getActivity(), "Version Name: " + version + " Version Code: " + versionCode, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
                Log.e("MainFragment", e.getMessage());
			}

        } else {
			
			touchCount++;
			
		}
		
	}

}
