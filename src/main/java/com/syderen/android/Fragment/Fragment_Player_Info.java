/*
 * Loads a player's profile for the "pid" argument and shows name, country, birth place, height,
 * batting and bowling styles, role and age, plus a photo loaded with Picasso. onCreateView
 * inflates the layout, and initalizeAttribues looks up the views and immediately requests the
 * profile. The callback hands the body to ParseJSONObject.parsePlayerInfo, and setValues copies
 * the resulting Player into the views. No connection, a non-200 status, an empty body or a null
 * parse result all go to handleErrorScenario, whose retry button repeats the request.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.Player;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

import org.json.JSONObject;

public class Fragment_Player_Info extends Fragment {

    View progressBar_Loading;
    View noConnectivity;
    Button tryAgain;

    /**
     * Static, so all instances share the last loaded player and response; opening another player
     * overwrites them. Each instance keeps its own pid.
     */
    static Player player_details;
    static String player_info;
    String pid;

    JSONObject test_ranking,odi_ranking, ttwenty_ranking;

    TableLayout tableLayout_ranking;
    TextView about, born, birthPlace, height, batting, bowling, role,  teamPlayed;
    ImageView profileImage;
    TextView team,name;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_info, null);
        // The arguments must carry "pid", because it is used to build the profile URL.
        pid = getArguments().getString("pid");
        initalizeAttribues();
        return view;
    }

    /**
     * Hides the spinner and shows the panel with the message. The retry listener is replaced on
     * each call and re-runs getPlayerInfo.
     */
    public void handleErrorScenario(String error) {
        progressBar_Loading.setVisibility(View.GONE);

        TextView tryAgainText = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        tryAgainText.setText(error);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = (Button) view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPlayerInfo();
            }
        });
    }

    private void getPlayerInfo() {

        // The else branch runs even without an activity, using a literal message instead of the
        // string resource.
        if (getActivity() != null && Connectivity.isConnected(getActivity())) {
            progressBar_Loading.setVisibility(View.VISIBLE);
            progressBar_Loading.bringToFront();
            // The URL is GET_PLAYER_PROFILE, then the pid, then GET_PLAYER_PROFILE2.
            String url = BaseUrls.GET_PLAYER_PROFILE + pid + BaseUrls.GET_PLAYER_PROFILE2;
            Log.e("<============URL", "===============>" + url);
            new Get_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    progressBar_Loading.setVisibility(View.GONE);
                    noConnectivity.setVisibility(View.GONE);
                    // Only a 200 response whose body passes Util.isNotEmpty is parsed; otherwise
                    // the generic error is shown.
                    if (getResponseCode() == 200) {
                        if (Util.isNotEmpty(result)) {
                            // A ParseException from setValues is only logged. Views filled before
                            // the failure keep their new text, and the spinner is already hidden.
                            try {
                                parsePlayerInfo(result);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    } else {
                        handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                    }
                }
            }.execute(url);
        } else {
            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "No Internet Connection!");
        }
    }

    public void parsePlayerInfo(String result)
            throws ParseException {
        // The result is stored in the static field, so it replaces whatever player another
        // instance loaded earlier.
        player_details = ParseJSONObject.parsePlayerInfo(result);
        if (player_details != null) {
            setValues();
        } else {
            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
        }
    }

    /**
     * Optional fields go through Util.isEmpty before display, while name and country are set
     * directly. The role is then expanded by Util.returnFullForm, and the "born" view shows
     * Util.calculateAge of the date of birth.
     */
    private void setValues() throws ParseException {
        name .setText(player_details.getName());
        team.setText(player_details.getCountry());
        birthPlace.setText(Util.isEmpty(player_details.getBirth_place()));
        height.setText(Util.isEmpty(player_details.getHeight()));
        batting.setText(Util.isEmpty(player_details.getBatting_style()));
        bowling.setText(Util.isEmpty(player_details.getBowling_style()));
        role.setText(Util.returnFullForm(Util.isEmpty(player_details.getRole())));
        born.setText(Util.calculateAge(player_details.getDob()));
        String imageUrl = player_details.getProfile_image();
        // The image loads only for a non-empty URL. It shows the cricket drawable until it
        // arrives, and fit() scales it to the ImageView.
        if (!imageUrl.isEmpty()) {
            Picasso.with(getActivity()).load(imageUrl).fit().placeholder(R.drawable.cricket).into(profileImage);
        }
        progressBar_Loading.setVisibility(View.GONE);
    }

    public void initalizeAttribues() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        name = (TextView) view.findViewById(R.id.name);
        team = (TextView) view.findViewById(R.id.team);
        born = (TextView) view.findViewById(R.id.born);
        birthPlace = (TextView) view.findViewById(R.id.birthPlace);
        height = (TextView) view.findViewById(R.id.height);
        batting = (TextView) view.findViewById(R.id.batting);
        bowling = (TextView) view.findViewById(R.id.bowling);
        role = (TextView) view.findViewById(R.id.role);

        profileImage = (ImageView) view.findViewById(R.id.profileImage);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        // This call must come after every lookup above, because both the callback and the error
        // path use progressBar_Loading and noConnectivity.
        getPlayerInfo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
