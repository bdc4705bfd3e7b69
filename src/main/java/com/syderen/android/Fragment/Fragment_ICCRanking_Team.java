/*
 * Renders a ranking table from a JSON string passed in through the fragment arguments, with a
 * three-button toggle that switches between the ODI, Test and T20 lists. onCreateView reads the
 * arguments and calls initializeAttributes. That method styles the toggle from the saved theme,
 * runs parseICCRanking once to pull the three arrays out of response.ranks.<callFrom>, and draws
 * the ODI list. Each toggle click then calls createTableRow with the cached array for its format,
 * which clears the table, adds the header from createHeader and appends one row per entry.
 * callFrom decides both which JSON object is read and how the four columns are filled and sized.
 */
package com.syderen.android.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.syderen.android.CustomClasses.Constant;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_ICCRanking_Team extends Fragment {

    View view;
    RadioGroup toggle;
    RadioButton odi, test, t20;
    String icc_ranking_text, callFrom;
    JSONArray odi_array, test_array, t20_array;
    TableLayout tableLayout;
    CardView cardView, cardViewTable;
    /**
     * A width of 0 with a weight makes the row split its width by weight: textParam weighs 1,
     * textParam1 2, textParam2 1.2 and textParam3 1.4. For callFrom "teams" the four cells use 1,
     * 2, 1, 1, so out of a total of 5 the name column gets 2/5 of the row. For other values they
     * use 1.2, 2, 2, 1.4, a total of 6.6. The same four objects are given to every cell of every
     * row, header included, which keeps the columns lined up.
     */
    TableRow.LayoutParams textParam = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    TableRow.LayoutParams textParam1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
    TableRow.LayoutParams textParam2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f);
    TableRow.LayoutParams textParam3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f);
    /**
     * Body text color for the rank, rating and points cells; initializeAttributes sets it from the
     * theme before any row is built.
     */
    int color;
    /**
     * Reassigned for every body row in createTableRow; createHeader declares its own locals with
     * the same names and leaves these fields untouched.
     */
    TextView rank, team, rating, points;
    SharedPreferences sharedPreferences;
    String theme;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_icc_ranking, container, false);
        // Both argument keys are read without a fallback, so the fragment must be created with an
        // arguments bundle. callFrom is later compared with equalsIgnoreCase and used as a JSON
        // key, so it has to be non-null.
        icc_ranking_text = getArguments().getString("resultPreserve");
        callFrom = getArguments().getString("callFrom");
        // The 10 px margins above and below each cell are set before initializeAttributes, because
        // that call already builds the first table with these shared params.
        textParam.setMargins(0, 10, 0, 10);
        textParam1.setMargins(0, 10, 0, 10);
        textParam2.setMargins(0, 10, 0, 10);
        textParam3.setMargins(0, 10, 0, 10);
        initializeAttributes();
        return view;
    }

    private void initializeAttributes() {

        // Starts with the light-theme text color. Only a saved theme of "dark" (any case) swaps it
        // and the toggle outline below; a missing preference falls back to "default", which is
        // treated as light.
        color = getActivity().getResources().getColor(R.color.colorBlack2);

        sharedPreferences = getActivity().getSharedPreferences(Constant.SYDEREN, Context.MODE_PRIVATE);

        theme = sharedPreferences.getString("theme", "default");

        toggle = view.findViewById(R.id.toggle);

        if (theme.equalsIgnoreCase("dark")) {
            color = getActivity().getResources().getColor(R.color.colorLightGrey3);
            toggle.setBackground(getActivity().getResources().getDrawable(R.drawable.green_outline_dark));
        } else {
            toggle.setBackground(getActivity().getResources().getDrawable(R.drawable.green_outline));
        }

        tableLayout = view.findViewById(R.id.tableLayout);
        cardView = view.findViewById(R.id.cardView);
        cardViewTable = view.findViewById(R.id.cardViewTable);
        // The table card is shown first; the branch below, or createTableRow itself, switches to
        // the placeholder card when there is nothing to show.
        cardView.setVisibility(View.GONE);
        cardViewTable.setVisibility(View.VISIBLE);
        odi = view.findViewById(R.id.odi);
        test = view.findViewById(R.id.test);
        t20 = view.findViewById(R.id.ttwenty);

        // The table is built only when Util.isNotEmpty returns true for the raw text. Otherwise
        // the placeholder card stays. createTableRow repeats the same check, so toggling formats
        // cannot bring the table back.
        if (Util.isNotEmpty(icc_ranking_text)) {
            // Parsing has to run before the first draw so that odi_array is filled. If the JSON
            // has no usable odis array, the field stays null and createTableRow falls back to the
            // placeholder.
            parseICCRanking();
            createTableRow(odi_array);
        } else {
            cardView.setVisibility(View.VISIBLE);
            cardViewTable.setVisibility(View.GONE);
        }

        // ODI selected default
        odi.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        // Selection is shown by text color: white for the checked button and toggleColor for the
        // others. Each click handler below repeats this recoloring for its own button.
        odi.setChecked(true);
        test.setChecked(false);
        t20.setChecked(false);
        t20.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
        test.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));

        //On Click Listener for all the toggle button

        odi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks reuse the arrays cached by parseICCRanking and nothing is parsed again; a
                // format whose array is null or empty shows the placeholder card.
                t20.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                test.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                odi.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                createTableRow(odi_array);
            }
        });

        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odi.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                t20.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                test.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                createTableRow(test_array);
            }
        });

        t20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                odi.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                t20.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                createTableRow(t20_array);
            }
        });
    }

    /**
     * Walks result.response.ranks.<callFrom> and stores its odis, tests and t20s arrays in the
     * matching fields. A missing "response" object or malformed text throws a JSONException that
     * is only logged, so all three arrays stay null. Missing ranks or callFrom keys skip the
     * lookups with no error and give the same result.
     */
    private void parseICCRanking() {
        try {
            JSONObject result = new JSONObject(icc_ranking_text);
            JSONObject response = result.getJSONObject("response");

            if (response.has("ranks")) {
                JSONObject ranks = response.getJSONObject("ranks");

                if (ranks.has(callFrom)) {
                    JSONObject fromJson = ranks.getJSONObject(callFrom);

                    if (fromJson.has("odis")) {
                        // The instanceof check skips a key whose value is not an array, such as a
                        // string or JSON null, leaving the field unset instead of letting
                        // getJSONArray throw.
                        if (fromJson.get("odis") instanceof JSONArray) {
                            odi_array = fromJson.getJSONArray("odis");
                        }
                    }

                    if (fromJson.has("tests")) {
                        if (fromJson.get("tests") instanceof JSONArray) {
                            test_array = fromJson.getJSONArray("tests");
                        }
                    }

                    if (fromJson.has("t20s")) {
                        if (fromJson.get("t20s") instanceof JSONArray) {
                            t20_array = fromJson.getJSONArray("t20s");
                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between two widths for a cell: teamParam when callFrom equals "teams" ignoring case,
     * and playerParam for any other value.
     */
    public void setTextParam(TextView textView, TableRow.LayoutParams teamParam, TableRow.LayoutParams playerParam) {
        if (callFrom.equalsIgnoreCase("teams")) {
            textView.setLayoutParams(teamParam);
        } else {
            textView.setLayoutParams(playerParam);
        }
    }

    /**
     * Builds the purple header row and adds it to the table. Labels come from teamHeader, or from
     * othersHeader when callFrom is not "teams". Indexes 0 to 3 are read, so each array needs at
     * least four items. Each header cell gets the same width params as the body cell below it.
     */
    public void createHeader() {

        String[] header = getResources().getStringArray(R.array.teamHeader);

        if (!callFrom.equalsIgnoreCase("teams")) {
            header = getResources().getStringArray(R.array.othersHeader);
        }

        TableRow tableRow_headers = new TableRow(getActivity());
        tableRow_headers.setBackgroundResource(R.color.colorPurple);
        tableRow_headers.setPadding(5, 5, 5, 5);

        TextView rank = new TextView(getActivity());
        setTextParam(rank, textParam, textParam2);
        rank.setPadding(5, 5, 5, 5);
        rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
        rank.setGravity(Gravity.CENTER);

        Spannable spannableText = new SpannableString(header[0]);
        // Bold and white are applied as spans over the whole label, from 0 to its length; an empty
        // label gets zero-length spans.
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableText.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorWhite)), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rank.setText(spannableText);

        // The name column weighs 2 in both modes, so it does not go through setTextParam.
        TextView team = new TextView(getActivity());
        team.setLayoutParams(textParam1);
        team.setPadding(5, 5, 5, 5);
        team.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
        team.setGravity(Gravity.START);

        spannableText = new SpannableString(header[1]);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableText.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorWhite)), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        team.setText(spannableText);

        TextView rating = new TextView(getActivity());
        setTextParam(rating, textParam, textParam1);
        rating.setPadding(5, 5, 5, 5);
        rating.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
        rating.setGravity(Gravity.START);

        spannableText = new SpannableString(header[2]);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableText.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorWhite)), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rating.setText(spannableText);

        TextView points = new TextView(getActivity());
        setTextParam(points, textParam, textParam3);
        points.setPadding(5, 5, 5, 5);
        points.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
        points.setGravity(Gravity.START);

        spannableText = new SpannableString(header[3]);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableText.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorWhite)), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        points.setText(spannableText);

        tableRow_headers.addView(rank);
        tableRow_headers.addView(team);
        tableRow_headers.addView(rating);
        tableRow_headers.addView(points);

        // When called from createTableRow the table has just been cleared, so the header lands at
        // index 0 above the body rows.
        tableLayout.addView(tableRow_headers, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Redraws the table for one format. It clears every child, then either shows the placeholder
     * card and returns, or shows the table card and adds the header plus one row per array
     * element. A null or empty array, for example a format the JSON lacked, gives the placeholder.
     */
    public void createTableRow(JSONArray data) {
        int tableCount = tableLayout.getChildCount();

        // Clearing first stops the rows of the format shown before from stacking under the new
        // ones.
        if(tableCount > 0) {
            tableLayout.removeViews(0, tableCount);
        }
        if (data != null && data.length() > 0 && Util.isNotEmpty(icc_ranking_text)) {
            cardView.setVisibility(View.GONE);
            cardViewTable.setVisibility(View.VISIBLE);
            createHeader();
        } else {
            cardView.setVisibility(View.VISIBLE);
            cardViewTable.setVisibility(View.GONE);
            return;
        }
        // A JSONException on one element, such as an element that is not an object, is logged and
        // skips only that row, because the row is added to the table as the last step.
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject jsonObject = data.getJSONObject(i);

                TableRow tableRow = new TableRow(getActivity());

                rank = new TextView(getActivity());
                setTextParam(rank, textParam, textParam2);
                rank.setPadding(15, 5, 5, 5);
                rank.setTextColor(color);
                rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
                rank.setGravity(Gravity.CENTER);
                Spannable spannableText;
                // A cell whose key is missing is left blank rather than filled with a fallback.
                if (jsonObject.has("rank")) {
                    spannableText = new SpannableString(Util.isEmpty(jsonObject.getString("rank")));
                    spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableText.length(), 0);
                    rank.setText(spannableText);
                }

                team = new TextView(getActivity());
                team.setTextColor(color);
                // This second call replaces color, so the name column uses toggleColor in both
                // themes.
                team.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));

                String name = "";

                // Columns are mapped by mode. For "teams" the cells read rank, team, rating and
                // points; for other values they read rank, player, team and rating. For example,
                // an entry {rank:1, player:"A", team:"B", rating:900} shows as 1 | A | B | 900.
                if (callFrom.equalsIgnoreCase("teams")) {
                    if (jsonObject.has("team")) {
                        name = Util.isEmpty(jsonObject.getString("team"));
                    }
                } else {
                    if (jsonObject.has("player")) {
                        name = Util.isEmpty(jsonObject.getString("player"));
                    }
                }
                team.setText(new SpannableString(name));

                team.setLayoutParams(textParam1);
                team.setGravity(Gravity.LEFT);
                team.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
                team.setPadding(1, 1, 1, 20);
                // The text is rebuilt as a new span from the current text so the bold style covers
                // the whole name; an empty name stays empty.
                spannableText = new SpannableString(team.getText());
                spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableText.length(), 0);
                team.setText(spannableText);

                rating = new TextView(getActivity());

                if (callFrom.equalsIgnoreCase("teams")) {
                    if (jsonObject.has("rating")) {
                        rating.setText(Util.isEmpty(jsonObject.getString("rating")));
                    }
                } else {
                    if (jsonObject.has("team")) {
                        rating.setText(Util.isEmpty(jsonObject.getString("team")));
                    }
                }

                setTextParam(rating, textParam, textParam1);
                rating.setGravity(Gravity.LEFT);
                rating.setTextColor(color);
                rating.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
                rating.setPadding(1, 1, 1, 20);

                points = new TextView(getActivity());

                if (callFrom.equalsIgnoreCase("teams")) {
                    if (jsonObject.has("points")) {
                        points.setText(Util.isEmpty(jsonObject.getString("points")));
                    }
                } else {
                    if (jsonObject.has("rating")) {
                        points.setText(Util.isEmpty(jsonObject.getString("rating")));
                    }
                }

                setTextParam(points, textParam, textParam3);
                points.setGravity(Gravity.LEFT);
                points.setTextColor(color);
                points.setPadding(1, 1, 1, 20);
                points.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));

                tableRow.addView(rank);
                tableRow.addView(team);
                tableRow.addView(rating);
                tableRow.addView(points);

                // Rows are appended below the header in array order, so the table lists entries in
                // the order the JSON gives them.
                tableLayout.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
