/*
 * Binds the list it is given to RecyclerView rows, keeps a played fraction per song in a map keyed
 * by the JcAudio object, and passes row and delete taps to one listener as adapter positions.
 * Progress comes in through updateProgress, which stores the fraction and asks for that row to be
 * redrawn; onBindViewHolder then turns the stored fraction into a 0 to 100 bar value. The listener
 * has to be set before any row can be tapped, because the click handlers call it directly.
 */
package com.syletix.nurseryrhymes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the song list: each song's title, how much of it has played, and a delete button. It
 * reads the player's own playlist, so a song removed from the player leaves the list too.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    /**
     * Kept as given, not copied, so row count and order follow removals made elsewhere; whoever
     * removes an entry still has to notify the adapter.
     */
    private final List<JcAudio> jcAudioList;
    /**
     * Keyed by the song object rather than its row, so a song's progress follows it when a delete
     * shifts rows up; a song with no entry draws as 0.
     */
    private final Map<JcAudio, Float> progressMap = new HashMap<>();
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        holder.title.setText(jcAudio.getTitle());
        Float fraction = progressMap.get(jcAudio);
        // Fraction to whole percent, truncated: 0.1 gives 10, 0.157 gives 15.
        holder.progress.setProgress(fraction == null ? 0 : (int) (fraction * 100));
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    /**
     * Remembers how much of the audio has played and redraws only its row.
     */
    public void updateProgress(JcAudio jcAudio, float fraction) {
        progressMap.put(jcAudio, fraction);
        // The row is looked up by the song's current index, so the right row is redrawn even after
        // earlier rows were deleted.
        notifyItemChanged(jcAudioList.indexOf(jcAudio));
    }

    /**
     * An inner class, not static, so its click handlers read the adapter's listener field at tap
     * time.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progress;

        AudioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.audio_title);
            progress = view.findViewById(R.id.audio_progress);
            // The position is read when the tap happens, not when the row was bound, so a row
            // moved up by a delete reports its new index.
            view.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
            view.findViewById(R.id.audio_delete).setOnClickListener(v ->
                    listener.onSongItemDeleteClicked(getAdapterPosition()));
        }
    }
}
