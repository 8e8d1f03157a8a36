/*
 * Fills a list view with service keys, showing each one as its Arabic label from
 * translateToArabic. getView inflates a row only when no recycled view is passed in, and it keeps
 * the row's text view in a RecordHolder stored as the view's tag. notifyDataSetChanged posts the
 * base notification to the main looper, so it may be called from any thread, but the list updates
 * only after the current main-thread work finishes.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;

public class ServicesAdapter extends ArrayAdapter<String> {

    /**
     * The same list is passed to the superclass, and this field reads its size and items directly.
     */
    List<String> services;
    Context context;
    int layoutResId;


    public ServicesAdapter(Context context, int layoutResource, List<String> objects) {

        super(context, layoutResource, objects);

        this.services = objects;
        this.context = context;
        this.layoutResId = layoutResource;
    }

    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list gives 0.
        if (services.size() == 0)
            return 0;
        else
            return services.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater comes from the app-wide context, not the context given to the constructor.
        LayoutInflater inflater = (LayoutInflater) Ma3allemApp.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecordHolder holder = null;
        // A null convertView means a new row. Otherwise the holder saved in the tag is reused and
        // findViewById is skipped.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent,false);

            holder = new RecordHolder();

            holder.categoryName =               (TextView) convertView.findViewById(R.id.tv_cat_name);
            // Rotating 180 degrees around the Y axis mirrors the text view. It is set only when
            // the row is created, and recycled rows keep it.
            holder.categoryName.setRotationY(180);

            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        String cat_name = services.get(position);
        // Keys with no match are shown unchanged.
        cat_name = translateToArabic(cat_name);
        holder.categoryName.setText(cat_name);


        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {

        // The Handler is bound to the main looper, so the posted base call always runs on the UI
        // thread, whatever thread calls this method.
        Handler handler = new Handler(getContext().getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ServicesAdapter.super.notifyDataSetChanged();
            }
        };
        handler.post(runnable);
    }
    /**
     * Holds the row's text view so it can be reused when the row is recycled.
     */
    static class RecordHolder {

        TextView categoryName;

    }

    // Translating a service key, which is in English,
    // to its appropriate Arabic equivalent
    public String translateToArabic(String name){

        // Matching is exact and case-sensitive, so "pool" maps to its label but "Pool" falls
        // through. A null name throws at the first equals call.
        if(name.equals("barbecue")){
            return "شواء";
        }else if(name.equals("bayt_shaar")){
            return "بيت شعر";
        }else if(name.equals("condition")){
            return "تكييف";
        }else if(name.equals("e_games")){
            return "ألعاب إالكترونية";
        }else if(name.equals("fridge")){
            return "ثلاجة";
        }else if(name.equals("green_area")){
            return "منطقة خضراء";
        }else if(name.equals("kids_games")){
            return "ألعاب أطفال";
        }else if(name.equals("kids_pool")){
            return "مسبح أطفال";
        }else if(name.equals("kitchen")){
            return "مطبخ";
        }else if(name.equals("mashab")){
            return "مشب";
        }else if(name.equals("nilesat")){
            return "قنوات فضائية";
        }else if(name.equals("park")){
            return "كراج سيارات";
        }else if(name.equals("pets")){
            return "حيوانات أليفة";
        }else if(name.equals("stove")){
            return "فرن";
        }else if(name.equals("trees")){
            return "أشجار";
        }else if(name.equals("tv")){
            return "تلفاز";
        }else if(name.equals("football")){
            return "ملعب كرة قدم";
        }else if(name.equals("zraaee_natural")){
            return "أرضية عشب طبيعي";
        }else if(name.equals("zraaee_snaee")){
            return "أرضية عشب صناعي";
        }else if(name.equals("turab")){
            return "أرضية تراب";
        }else if(name.equals("platform_kass")){
            return "منطقة تسليم الكأس";
        }else if(name.equals("audience")){
            return "مدرجات جماهير";
        }else if(name.equals("rooms_foreach_team")){
            return "غرفة لكل فريق";
        }else if(name.equals("basketball")){
            return "ملعب كرة سلة";
        }else if(name.equals("soap_stadium")){
            return "ملعب صابوني";
        }else if(name.equals("water_fridge")){
            return "ثلاجات ماء";
        }else if(name.equals("soor_around")){
            return "سور حول الملعب";
        }else if(name.equals("closed_stadium")){
            return "الملعب مغلق";
        }else if(name.equals("lights_stadium")){
            return "مجهز بالأضواء";
        }else if(name.equals("air_fans")){
            return "مضخات هواء";
        }else if(name.equals("parks")){
            return "مواقف سيارات";
        }else if(name.equals("results_panels")){
            return "لوحات نتائج المباريات";
        }else if(name.equals("toilets")){
            return "دورات مياه";
        }else if(name.equals("pool")){
            return "مسبح";
        }else if(name.equals("volly")){
            return "ملعب كرة طائرة";
        }else if(name.equals("net")){
            return "انترنت";
        }else if(name.equals("shops")){
            return "محلات قريبة";
        }


        // Any key not listed above is returned as it was given.
        return name;
    }

}
