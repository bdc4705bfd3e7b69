/*
 * Renders a match scorecard with one list item per innings, each with a team heading, a batting
 * table, a bowling table and a fall-of-wickets text. The adapter keeps the raw response string and
 * parses it again on every bind, taking the innings in reverse order, while the item count comes
 * from total_data and not from the JSON. createTableRow_Batsman and createTableRow_Bowler first
 * drop the rows left by earlier binds, then build TableRow views in code and send each stat cell
 * through createRowsGeneral, which applies the theme colour fixed in the constructor. JSON errors
 * are caught and printed, so a bad field costs a cell, a row or the rest of one bind rather than a
 * crash.
 */
package com.syderen.android.CustomClasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.Model.Matches;
import com.syderen.android.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerView_Scorecard extends RecyclerView.Adapter<RecyclerView_Scorecard.MyViewHolder> {
    private List<Matches> match_data;
    private Context context;
    /**
     * Text colour of the stat cells. It is set once in the constructor, so a theme change only
     * shows in a new adapter.
     */
    int color;
    SharedPreferences sharedPreferences;
    String resultPreserve;
    int total_data;
    /**
     * Given to every cell by createRowsGeneral as a first value; each cell then gets a params
     * object of its own at the end of that method.
     */
    TableRow.LayoutParams textParam = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);

    public RecyclerView_Scorecard(Context context,String resultPreserve,int total_data) {
        this.context = context;
        color = context.getResources().getColor(R.color.colorBlack1);
        sharedPreferences = this.context.getSharedPreferences(Constant.SYDEREN,Context.MODE_PRIVATE);
        // "dark" in any letter case switches the stat cells to colorLightGrey3; any other value,
        // or no saved theme, keeps colorBlack1.
        if (sharedPreferences.getString("theme","default").equalsIgnoreCase("dark")){
            color = context.getResources().getColor(R.color.colorLightGrey3);
        }
        this.total_data = total_data;
        this.resultPreserve = resultPreserve;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_match_scorecard,parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int i) {
        try {
            String fallWickets = "";
            JSONObject jsonObject_base,jsonObject,jsonObject_fow;
            JSONArray jsonArray_innings,jsonArray_batsman,jsonArray_bowlers,jsonArray_fows;

            // The whole response is parsed again for each bound item; nothing parsed is kept
            // between binds.
            jsonObject_base = new JSONObject(resultPreserve);
            jsonArray_innings = jsonObject_base.getJSONObject("response").getJSONArray("innings");
            // Innings are shown newest first: with two innings, position 0 shows index 1 and
            // position 1 shows index 0. A position at or past the innings count gives a negative
            // index, so getJSONObject throws, and the catch leaves that holder showing what it
            // held before.
            jsonObject = jsonArray_innings.getJSONObject(jsonArray_innings.length() - 1  - i);
            holder.team_name.setText(jsonObject.getString("name").toUpperCase());
            holder.team_score.setText(jsonObject.getString("scores_full")); //batting score

            jsonArray_batsman = jsonObject.getJSONArray("batsmen");
            jsonArray_bowlers = jsonObject.getJSONArray("bowlers");
            // The tables are built before the wicket text is read, so a failure in the fows
            // section leaves them filled.
            createTableRow_Batsman(holder.tableLayout_batsman,jsonArray_batsman);
            createTableRow_Bowler(holder.tableLayout_bowler,jsonArray_bowlers);

            // Clearing first stops a recycled holder from keeping the previous innings' wicket
            // list.
            holder.fallWicket.setText(fallWickets);
            if(jsonObject.has("last_wicket")){
                // When last_wicket is a Boolean and not an object, "--" is shown and fows is not
                // read.
                if(jsonObject.get("last_wicket") instanceof Boolean){
                    holder.fallWicket.setText("--");
                }
                else {
                    // The instanceof check keeps getJSONArray from throwing when fows holds some
                    // other type.
                    if(jsonObject.has("fows") && jsonObject.get("fows") instanceof JSONArray){
                        jsonArray_fows = jsonObject.getJSONArray("fows");
                        if(jsonArray_fows.length()>0){
                            for(int j=0;j<jsonArray_fows.length();j++){
                                // A fow whose number or score is not an integer makes getInt
                                // throw; the outer catch ends the loop, and the lines already set
                                // stay on screen.
                                jsonObject_fow = jsonArray_fows.getJSONObject(j);
                                // Each wicket becomes one line, "number-score (name-overs ov)".
                                // For example, number 3, score 45 and overs 12.4 give "3-45
                                // (X-12.4ov)".
                                fallWickets += jsonObject_fow.getInt("number") + "-" + jsonObject_fow.getInt("score_at_dismissal") +
                                        " (" + jsonObject_fow.getString("name") + "-" + jsonObject_fow.getString("overs_at_dismissal") + "ov)\n";
                                // Set on every pass, so the final text holds all lines. When
                                // last_wicket is absent or fows is empty or not an array,
                                // fallWicket stays empty.
                                holder.fallWicket.setText(fallWickets);
                            }
                        }
                    }
                }
            }
        }
        catch(JSONException e){
            // A JSONException ends the bind at that point: views set before it keep their new
            // values, and the rest keep their old ones.
            e.printStackTrace();
        }

    }

    /**
     * Fills a batting table. An empty array gives one placeholder row of "--" cells; otherwise
     * each batsman gets one row with name, runs, balls faced, fours, sixes and strike rate, in
     * that column order.
     */
    public void createTableRow_Batsman(TableLayout tableLayout,JSONArray jsonArray){
        TableRow row = null;
        TextView player_name,r,b,fours,sixes,sr;
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams
                (TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

        //Remove older views before updating
        int rowCount = tableLayout.getChildCount();
        // Child 0 is kept, and every later row, added by earlier binds of this recycled view, is
        // dropped; for example, 5 children leave 1. With one child or none there is nothing to
        // remove.
        if(rowCount>1)
            tableLayout.removeViews(1,rowCount - 1);

        TableRow.LayoutParams textParam = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);

        // An empty array gets a single row of six "--" cells, weighted like a data row except for
        // the last column.
        if(jsonArray.length()<=0){
            row = new TableRow(context);
            player_name = new TextView(context);
            // The name weight of 3 plus five columns of weight 1 gives 8, the value set on the
            // row. Each cell has width 0, so its weight alone decides its share of the row.
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT,8f));
            player_name.setPadding(5,5,5,5);
            player_name.setTextColor(context.getResources().getColor(R.color.toggleColor));
            player_name.setText("--");
            player_name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3f));
            player_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));

            r = new TextView(context);
            r.setLayoutParams(textParam);
            r.setGravity(Gravity.CENTER);
            r.setText("--");
            r.setPadding(5,5,5,5);
            r.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            r.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            b = new TextView(context);
            b.setLayoutParams(textParam);
            b.setGravity(Gravity.CENTER);
            b.setPadding(5,5,5,5);
            b.setText("--");
            b.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            b.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            fours = new TextView(context);
            fours.setLayoutParams(textParam);
            fours.setGravity(Gravity.CENTER);
            fours.setPadding(5,5,5,5);
            fours.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            fours.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
            fours.setText("--");

            sixes = new TextView(context);
            sixes.setLayoutParams(textParam);
            sixes.setGravity(Gravity.CENTER);
            sixes.setText("--");
            sixes.setPadding(5,5,5,5);
            sixes.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            sixes.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            sr = new TextView(context);
            sr.setLayoutParams(textParam);
            sr.setGravity(Gravity.CENTER);
            sr.setText("--");
            sr.setPadding(5,5,5,5);
            sr.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            sr.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            row.addView(player_name);
            row.addView(r);
            row.addView(b);
            row.addView(fours);
            row.addView(sixes);
            row.addView(sr);
            // addView with tableParams gives the row those params in place of the
            // TableRow.LayoutParams set on it earlier.
            tableLayout.addView(row, tableParams);
        }
        else {
            for (int k = 0;k<jsonArray.length();k++) {
                // Each batsman has its own try, so a bad entry drops only its own row and the loop
                // moves on to the next one.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    row = new TableRow(context);
                    player_name = new TextView(context);
                    // 8.2 is the sum of the column weights: 3 for the name, 1 each for runs,
                    // balls, fours and sixes, and 1.2 for strike rate.
                    row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 8.2f));
                    player_name.setPadding(5, 5, 5, 5);

                    // The name is shown in toggleColor, and how_out follows on a new line at 0.8
                    // of the text size in colorBlack2. If name is present but how_out is missing,
                    // getString throws before the row is added, so that batsman is not shown.
                    if (jsonObject.has("name")) {
                        Spannable str = new SpannableString(jsonObject.getString("name"));
                        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.toggleColor)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        player_name.setText(str);
                        Spannable howOut = new SpannableString("\n" + jsonObject.getString("how_out"));
                        howOut.setSpan(new RelativeSizeSpan(0.8f), 0, howOut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        howOut.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlack2)), 0, howOut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        player_name.append(howOut);
                    } else {
                        // Without a name the row still appears, with "--" in the name column and
                        // the stats filled as usual.
                        player_name.setText("--");
                    }
                    player_name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3f));
                    player_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_4));
                    r = new TextView(context);
                    // createRowsGeneral catches a missing key itself, so a missing stat leaves
                    // that cell empty but keeps the row.
                    createRowsGeneral(jsonObject, "runs", r, false);
                    b = new TextView(context);
                    createRowsGeneral(jsonObject, "balls_faced", b, false);
                    fours = new TextView(context);
                    createRowsGeneral(jsonObject, "fours", fours, false);
                    sixes = new TextView(context);
                    createRowsGeneral(jsonObject, "sixes", sixes, false);
                    sr = new TextView(context);
                    // true gives this column weight 1.2 in place of 1, matching the 8.2 set on the
                    // row.
                    createRowsGeneral(jsonObject, "strike_rate", sr, true);
                    row.addView(player_name);
                    row.addView(r);
                    row.addView(b);
                    row.addView(fours);
                    row.addView(sixes);
                    row.addView(sr);
                    tableLayout.addView(row, tableParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Styles one stat cell: centred, the value under key in the constructor's theme colour,
     * padding 5 on each side and text_size_4 in pixels. The width is 0 with weight 1, or 1.2 when
     * isStrikeRate is true. A missing key is caught here and leaves the fresh cell without text,
     * while the other settings still apply.
     */
    public void createRowsGeneral(JSONObject jsonObject,String key,TextView textView,boolean isStrikeRate)
    {
        textView.setLayoutParams(textParam);
        textView.setGravity(Gravity.CENTER);
        try {
            Spannable str = new SpannableString(jsonObject.getString(key));
            str.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(str);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        textView.setPadding(5,5,5,5);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
        // Each cell ends up with a params object of its own; the shared textParam set at the top
        // is replaced here.
        if(!isStrikeRate)
            textView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
        else
            textView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.2f));
    }

    /**
     * Fills a bowling table the same way as createTableRow_Batsman. An empty array gives one "--"
     * row; otherwise each bowler gets one row with name, overs, maidens, runs conceded, wickets
     * and economy.
     */
    public void createTableRow_Bowler(TableLayout tableLayout,JSONArray jsonArray){
        TableRow row = null;
        TextView bowler_name,o,m,r,w,eco;
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams
                (TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

        int rowCount = tableLayout.getChildCount();
        // Same clearing as in the batting table: child 0 stays, and the rows from earlier binds
        // go.
        if(rowCount>1)
            tableLayout.removeViews(1,rowCount - 1);

        TableRow.LayoutParams textParam = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);

        if(jsonArray.length()<=0){
            row = new TableRow(context);
            bowler_name = new TextView(context);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT,8f));
            bowler_name.setPadding(5,5,5,5);
            bowler_name.setTextColor(context.getResources().getColor(R.color.toggleColor));
            bowler_name.setText("--");
            bowler_name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3f));
            bowler_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));

            o = new TextView(context);
            o.setLayoutParams(textParam);
            o.setGravity(Gravity.CENTER);
            o.setText("--");
            o.setPadding(5,5,5,5);
            o.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            o.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            m = new TextView(context);
            m.setLayoutParams(textParam);
            m.setGravity(Gravity.CENTER);
            m.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            m.setPadding(5,5,5,5);
            m.setText("--");
            m.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            r = new TextView(context);
            r.setLayoutParams(textParam);
            r.setGravity(Gravity.CENTER);
            r.setPadding(5,5,5,5);
            r.setText("--");
            r.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            r.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            w = new TextView(context);
            w.setLayoutParams(textParam);
            w.setGravity(Gravity.CENTER);
            w.setPadding(5,5,5,5);
            w.setText("--");
            w.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            w.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            eco = new TextView(context);
            eco.setLayoutParams(textParam);
            eco.setGravity(Gravity.CENTER);
            eco.setText("--");
            eco.setPadding(5,5,5,5);
            eco.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_size_4));
            eco.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            row.addView(bowler_name);
            row.addView(o);
            row.addView(m);
            row.addView(r);
            row.addView(w);
            row.addView(eco);
            tableLayout.addView(row, tableParams);
        }
        else {
            for (int k = 0;k<jsonArray.length();k++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    row = new TableRow(context);
                    bowler_name = new TextView(context);
                    // The name weight of 3 plus five columns of weight 1 gives 8. Economy gets
                    // weight 1 here, unlike strike rate in the batting table.
                    row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 8f));
                    bowler_name.setPadding(5, 5, 5, 5);
                    bowler_name.setTextColor(context.getResources().getColor(R.color.toggleColor));
                    // A bowler with no name makes getString throw, so that bowler's row is
                    // skipped, while the per-row catch lets the rest still appear.
                    bowler_name.setText(jsonObject.getString("name"));
                    bowler_name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3f));
                    bowler_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_4));
                    o = new TextView(context);
                    createRowsGeneral(jsonObject, "overs", o, false);
                    m = new TextView(context);
                    createRowsGeneral(jsonObject, "maidens", m, false);
                    r = new TextView(context);
                    createRowsGeneral(jsonObject, "runs_conceded", r, false);
                    w = new TextView(context);
                    createRowsGeneral(jsonObject, "wickets", w, false);
                    eco = new TextView(context);
                    createRowsGeneral(jsonObject, "econ", eco, false);
                    row.addView(bowler_name);
                    row.addView(o);
                    row.addView(m);
                    row.addView(r);
                    row.addView(w);
                    row.addView(eco);
                    tableLayout.addView(row, tableParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the constructor, not from the parsed innings. A count above the
        // number of innings leaves the extra items unfilled, as described at onBindViewHolder.
        return total_data;
    }

    /**
     * Each holder keeps its two TableLayouts across binds; their rows are rebuilt on every bind,
     * and only the first child is kept.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView team_name,team_score;
        TableLayout tableLayout_batsman,tableLayout_bowler;
        TextView fallWicket;

        public MyViewHolder(View itemView) {
            super(itemView);
            team_name = itemView.findViewById(R.id.team_name);
            team_score = itemView.findViewById(R.id.team_score);
            tableLayout_batsman = itemView.findViewById(R.id.tableLayout_batsman);
            tableLayout_bowler = itemView.findViewById(R.id.tableLayout_bowler);
            fallWicket = itemView.findViewById(R.id.fallWicket);
        }
    }
}
