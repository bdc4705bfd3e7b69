/*
 * Player team tab that only inflates the coming_soon placeholder layout, with no parent, and does
 * no loading or other work.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syderen.android.R;

public class Fragment_Player_Team extends Fragment {
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.coming_soon,null);
        return view;
    }
}
