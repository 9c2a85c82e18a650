/*
 * Binds a list of title/value pairs into rows inflated from a layout the caller chooses, and
 * styles each row's value by comparing its title with fixed string resources. Rows whose title is
 * one of nine identifiers (IP address, IMEI, build and SIM fields) show blue underlined text, and
 * tapping that text copies it to the clipboard and shows a toast. The megapixel title gets red
 * text, and every other row gets the primary color and a click listener that does nothing. The
 * shared context field is set by the constructor and then overwritten by each ViewHolder.
 */
package com.daltalor.cpuinfo.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.daltalor.cpuinfo.Model.ListModel;
import com.daltalor.cpuinfo.R;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
    /**
     * The caller's list itself, held by reference, so a fragment that refills it and calls
     * notifyDataSetChanged changes what is shown.
     */
    private List<ListModel> models;
    /**
     * Layout resource id inflated for every row; it must contain the tieude and giatri TextViews.
     */
    private int layout;

    /**
     * Replaced by every ViewHolder constructor with its item view's context, then used for string
     * lookups, colors, the clipboard and toasts.
     */
    private Context context;

    public ListAdapter(List<ListModel> models, int layout, Context context) {
        this.models = models;
        this.layout = layout;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //tạo view từ layout config ở trên
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params apply.
        View view = inflater.inflate(layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.tieude.setText(models.get(position).getTieuDe());
        holder.giatri.setText(models.get(position).getGiaTri());
        // Titles are matched against strings resolved at bind time, so a row is styled here only
        // if its fragment built the title from the same resource.
        if (models.get(position).getTieuDe().equals(context.getString(R.string.network_ipv4add)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.build_imei)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.build_manufacturer)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.build_model)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.build_brand)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.build_fingerprint)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.sim_phonenumber)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.sim_imsi)) ||
                models.get(position).getTieuDe().equals(context.getString(R.string.sim_serialnumber))) {
            holder.giatri.setTextColor(context.getResources().getColor(R.color.blue));
            String htmlString = "<u>"+models.get(position).getGiaTri()+"</u>";
            holder.giatri.setText(Html.fromHtml(htmlString));
            holder.giatri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Reads the text at click time, so a recycled holder copies whatever value it
                    // currently shows.
                    ClipData clip = ClipData.newPlainText(null, holder.giatri.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Copy "+holder.giatri.getText(), Toast.LENGTH_SHORT).show();
                }
            });
        } else if(models.get(position).getTieuDe().equals(context.getString(R.string.camera_megapixel))){
            // Only the color changes; the plain text set above stays.
            holder.giatri.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.giatri.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.giatri.setText(models.get(position).getGiaTri());
            // The empty listener replaces a copy listener that a recycled holder may still carry
            // from an earlier copyable row.
            holder.giatri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    // ánh xạ view
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tieude,giatri;


        public ViewHolder(View itemView) {
            super(itemView);
            // Writes the adapter's context field, not a field of the holder.
            context = itemView.getContext();
            tieude = itemView.findViewById(R.id.tieude);
            giatri = itemView.findViewById(R.id.giatri);

        }
    }
}
