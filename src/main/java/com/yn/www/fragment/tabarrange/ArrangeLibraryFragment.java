/*
 * Shows an effect library as a vertical list and a horizontal timeline for the TimeAxisModel row
 * with model_id 1, together with loop-count, zero-loop, extra and play controls. onCreateView
 * registers with BusManager, loads or creates that row, and then builds the list and the timeline
 * from it. Bus events refresh the list and its empty placeholder, and switch the play button
 * between play-all and stop. Clicks, list items and loop-count edits go to helper objects that
 * receive this fragment.
 */
package com.yn.www.fragment.tabarrange;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yn.www.R;
import com.yn.www.adapter.EffectLibraryAdapter;
import com.yn.www.adapter.TimeLineAdapter;
import com.yn.www.db.TimeAxisModel;
import com.yn.www.mvp.MVPBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.EffectPlayEvent;
import unnamed.EffectItemListener;
import unnamed.LoopNumWatcher;
import unnamed.ButtonClickListener;
import unnamed.BusManager;
import unnamed.EventSubscriber;
import unnamed.EffectSelectEvent;

public class ArrangeLibraryFragment extends MVPBaseFragment {
    RecyclerView effectRecycler;
    RecyclerView timeLineRecycler;
    Button extraButton;

    public TimeLineAdapter timeLineAdapter;
    public EffectLibraryAdapter effectAdapter;

    public Button playButton;
    public EditText loopNumEdit;
    public Button zeroLoopButton;

    /**
     * The model_id 1 timeline row; it is set in onCreateView before initTimeLine reads its effect
     * ids and loop count.
     */
    public TimeAxisModel timeAxisModel;

    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * Static accessors for the private placeholder views; they return null until onCreateView has
     * run.
     */
    public static ImageView getEmptyImage(ArrangeLibraryFragment fragment) {
        return fragment.emptyImage;
    }

    public static TextView getEmptyText(ArrangeLibraryFragment fragment) {
        return fragment.emptyText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrange_library, container, false);
        BusManager.getInstance().register(this);

        // Only the row with model_id 1 is used, and the first match is taken when there are
        // several. When none exists, one is saved with loop_num 1 and an empty effectset_ids
        // string.
        List<TimeAxisModel> axisModels = LitePal.where("model_id=?", "1").find(TimeAxisModel.class);
        if (axisModels == null || axisModels.size() == 0) {
            timeAxisModel = new TimeAxisModel();
            timeAxisModel.setModel_id(1L);
            timeAxisModel.setLoop_num(1);
            timeAxisModel.setEffectset_ids("");
            timeAxisModel.save();
        } else {
            timeAxisModel = axisModels.get(0);
        }
        // The placeholders must be looked up before initEffectList, which sets their visibility
        // right away.
        emptyImage = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.txt_empty);
        initEffectList(view);
        initTimeLine(view);
        return view;
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetEventBus (EffectSelectEvent event) {
        Log.e("lo00", "index = " + String.valueOf(event.index));
        // Only type 0 with index 1 reloads the list; the placeholders are shown when the refreshed
        // list is empty and hidden otherwise.
        if (event.type == 0) {
            if (event.index == 1) {
                effectAdapter.refresh();
                if (effectAdapter.effects.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGetEffectPlayEvent (EffectPlayEvent effectPlayEvent) {
        // Only type 2 changes the button: state 0 clears the selection and shows the play-all
        // label, state 1 selects it and shows the stop label, and any other state leaves it
        // unchanged.
        if (effectPlayEvent.type == 2) {
            if (effectPlayEvent.state == 0) {
                playButton.setSelected(false);
                playButton.setText(getActivity().getResources().getString(R.string.effect_play_all));
            } else if (effectPlayEvent.state == 1) {
                playButton.setSelected(true);
                playButton.setText(getActivity().getResources().getString(R.string.effect_play_stop));
            }
        }
    }

    public void initEffectList(View view){
        effectRecycler = view.findViewById(R.id.recycler_effect);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, true);
        // These setters override the constructor's reverse flag, so items run top to bottom.
        layoutManager.setStackFromEnd(false);
        layoutManager.setReverseLayout(false);
        effectRecycler.setLayoutManager(layoutManager);

        effectAdapter = new EffectLibraryAdapter();
        // Reads the adapter's effects right after construction to pick the placeholder state
        // before the list is shown.
        if (effectAdapter.effects.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
        effectRecycler.setAdapter(effectAdapter);
        effectAdapter.listener = new EffectItemListener(this);
    }

    public void initTimeLine(View view){
        loopNumEdit = view.findViewById(R.id.edit_loop_count);
        loopNumEdit.addTextChangedListener(new LoopNumWatcher(this));
        zeroLoopButton = view.findViewById(R.id.btn_zero_loop);
        extraButton = view.findViewById(R.id.btn_extra);
        playButton = view.findViewById(R.id.btn_play);

        timeLineRecycler = view.findViewById(R.id.recycler_times);
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, true);
        hLayoutManager.setStackFromEnd(false);
        hLayoutManager.setReverseLayout(false);
        timeLineRecycler.setLayoutManager(hLayoutManager);

        timeLineAdapter = new TimeLineAdapter();
        timeLineRecycler.setAdapter(timeLineAdapter);
        // Fills the timeline from the row's stored effectset_ids string, then shows the row's loop
        // count.
        timeLineAdapter.setItemsFromCsv(timeAxisModel.getEffectset_ids());
        updateLoopViews();

        // clickListener is non-null here because field initializers run when the fragment is
        // constructed, before onCreateView; one listener serves all three buttons.
        zeroLoopButton.setOnClickListener(clickListener);
        extraButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * A loop_num of -1 leaves the field's current text as it is. The zero-loop button is selected
     * only for 0: loop_num 3 gives text 3 and an unselected button, while 0 gives text 0 and a
     * selected one.
     */
    private void updateLoopViews() {
        if (timeAxisModel.getLoop_num() != -1) {
            loopNumEdit.setText(String.valueOf(timeAxisModel.getLoop_num()));
        }
        zeroLoopButton.setSelected(timeAxisModel.getLoop_num() == 0);
    }
}
