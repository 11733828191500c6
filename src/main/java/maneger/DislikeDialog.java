/*
 * The app's own dislike dialog for express ads: lists the filter words of the ad's DislikeInfo; a
 * tap reports that word and closes the dialog.
 */
package maneger;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * The list rows and the filter words share one order, so a tapped row's position picks the
 * matching FilterWord.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        List<FilterWord> filterWords = dislikeInfo.getFilterWords();
        List<String> names = new ArrayList<>();
        // Names are added in the same order as filterWords. That keeps list position i and
        // filterWords.get(i) in step.
        for (FilterWord filterWord : filterWords) {
            names.add(filterWord.getName());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // The position comes straight from the adapter, so it is a valid index into filterWords.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener, a tap only closes the dialog and no word is reported.
            if (mOnDislikeItemClick != null) {
                mOnDislikeItemClick.onItemClick(filterWords.get(position));
            }
            dismiss();
        });
        setContentView(listView);
    }

    /**
     * Read when a row is tapped, so it may be set at any time after construction.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
