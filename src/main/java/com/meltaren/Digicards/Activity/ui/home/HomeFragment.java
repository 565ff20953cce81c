/*
 * onCreateView inflates fragment_home and appends one Button per screen to home_tiles, so tiles
 * appear in call order. Each tile starts its activity with an explicit Intent. Login type and role
 * are read from the "myPref" preferences once per view, so a change shows only after the view is
 * rebuilt.
 */
package com.meltaren.Digicards.Activity.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meltaren.Digicards.Activity.Activity.Company;
import com.meltaren.Digicards.Activity.Activity.CompanySetting;
import com.meltaren.Digicards.Activity.Activity.Contact_Details;
import com.meltaren.Digicards.Activity.Activity.Education;
import com.meltaren.Digicards.Activity.Activity.EmployeeList;
import com.meltaren.Digicards.Activity.Activity.Experience;
import com.meltaren.Digicards.Activity.Activity.Payment_link;
import com.meltaren.Digicards.Activity.Activity.Product;
import com.meltaren.Digicards.Activity.Activity.Services;
import com.meltaren.Digicards.Activity.Activity.Skills;
import com.meltaren.Digicards.Activity.Activity.Social_link;
import com.meltaren.Digicards.Activity.Activity.Testimonial;
import com.meltaren.Digicards.Activity.Activity.Viewcart;
import com.meltaren.Digicards.R;

/**
 * Body of the dashboard (nav_home): one tile per screen that only the dashboard opens, and one per
 * card section that Viewcart hides while it is empty. Company admins (login type "2", any role but
 * "company_employee") also get their employee list.
 */
public class HomeFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment manager
        // attaches the returned root itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        LinearLayout tiles = root.findViewById(R.id.home_tiles);
        // Both keys default to "", so with no stored session the Company tile opens Company and no
        // Employees tile is added.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        addTile(tiles, "My Card", Viewcart.class);
        addTile(tiles, "Contact Details", Contact_Details.class);
        addTile(tiles, "Services", Services.class);
        // Login type "2" opens CompanySetting. Any other value, including a missing one, opens
        // Company.
        addTile(tiles, "Company", sharedPreferences.getString("logintype", "").equals("2")
                ? CompanySetting.class : Company.class);
        addTile(tiles, "Education", Education.class);
        addTile(tiles, "Experience", Experience.class);
        addTile(tiles, "Skills", Skills.class);
        addTile(tiles, "Testimonials", Testimonial.class);
        addTile(tiles, "Products", Product.class);
        addTile(tiles, "Social Links", Social_link.class);
        addTile(tiles, "Payment Links", Payment_link.class);
        // Example: logintype "2" with role "manager" adds the tile. Logintype "2" with role
        // "company_employee", or logintype "1" with any role, does not.
        if (sharedPreferences.getString("logintype", "").equals("2")
                && !sharedPreferences.getString("role", "").equals("company_employee")) {
            addTile(tiles, "Employees", EmployeeList.class);
        }
        return root;
    }

    private void addTile(LinearLayout tiles, String title, final Class<?> screen) {
        // Buttons are built in code with no view id, so they are told apart only by their text.
        Button tile = new Button(requireContext());
        tile.setText(title);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireContext is read at click time and throws IllegalStateException if the
                // fragment is no longer attached.
                startActivity(new Intent(requireContext(), screen));
            }
        });
        tiles.addView(tile);
    }
}
