/*
 * Renders each Backup as a list row with a styled export-time label and a delete icon. getView
 * inflates the row layout once, caches its two child views in a SparseArray keyed by view id, and
 * stores that cache as the row's tag so recycled rows reuse it. Each row's delete icon gets a
 * DeleteClickListener bound to that row's Backup, which opens a confirmation dialog. The listener
 * held here is what the confirm step later reads back.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.alvania.goalsavings.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.model.Backup;

public class BackupAdapter extends ArrayAdapter<Backup> {
    /**
     * Loaded once in the constructor and set on every row, so all rows share one Drawable
     * instance.
     */
    public Drawable deleteIcon;

    public interface BackupListener {
    }

    /**
     * Passed in by the caller and read by DeleteConfirmListener when a deletion is confirmed.
     */
    public BackupListener listener;

    public BackupAdapter(Context context, BackupListener listener, List<Backup> backups) {
        super(context, 0, backups);
        this.deleteIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_delete);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder = null;
        View result = convertView;

        if(convertView == null) {
            viewHolder = new SparseArray<>();

            int layoutResource = R.layout.view_backup;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // notice that we need the parent for the root layout param and set attachToRoot as false.
            result = inflater.inflate(layoutResource, parent, false);

            // Cached by id so recycled rows skip findViewById; the keys must match the get calls
            // below.
            viewHolder.put(R.id.tViewBackup, result.findViewById(R.id.tViewBackup));
            viewHolder.put(R.id.iViewDelete, result.findViewById(R.id.iViewDelete));

            result.setTag(viewHolder);
        } else {
            // A recycled row carries the SparseArray set as its tag above, which is what makes
            // this cast hold.
            viewHolder = (SparseArray<View>)convertView.getTag();
        }

        Backup item = getItem(position);
        if(item != null) {
            ImageView iViewDelete = (ImageView) viewHolder.get(R.id.iViewDelete);
            TextView tViewBackup  = (TextView) viewHolder.get(R.id.tViewBackup);

            Date exportDate = item.exportDate;
            // The export time is always shown in UTC with a fixed pattern, independent of the
            // device time zone, so the same backup reads the same on every device.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String text = result.getContext().getString(R.string.backup_for, sdf.format(exportDate));

            SpannableString spannableString;
            if (text != null && !text.isEmpty()) {
                int primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
                int foregroundColor = ContextCompat.getColor(getContext(), R.color.colorForegroundDark);

                spannableString = new SpannableString(text);
                // The first span colours the leading part of the text, as long as the back_up_on
                // string, in the foreground colour. The next two spans colour everything after it
                // in the primary colour and shrink it to 85 percent. With a prefix of length 10
                // and a text of length 30, characters 0 to 9 get the foreground colour, and 10 to
                // 29 get the primary colour at 0.85 size.
                spannableString.setSpan(
                        new ForegroundColorSpan(foregroundColor), 0, getContext().getString(R.string.back_up_on).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableString.setSpan(
                        new ForegroundColorSpan(primaryColor),
                        getContext().getString(R.string.back_up_on).length(), text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableString.setSpan(
                        new RelativeSizeSpan(0.85f),
                        getContext().getString(R.string.back_up_on).length(), text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else {
                spannableString = new SpannableString("");
            }

            tViewBackup.setText(spannableString);
            iViewDelete.setImageDrawable(deleteIcon);
            // A new listener on each bind ties the icon to the Backup at this position, replacing
            // the one set when the row showed another item.
            iViewDelete.setOnClickListener(new DeleteClickListener(this, item));
        }

        return result;
    }
}
