/*
 * Binds one checkpoint to a map button, so a click asks the detail checkpoint fragment to show
 * that checkpoint's track.
 */
package unnamed;

import ru.norlevex.AutoGRAPHDroid.Cells.IMapClickListener;
import ru.norlevex.AutoGRAPHDroid.Domain.Checkpoint;
import ru.norlevex.AutoGRAPHDroid.fragments.DetailCheckpointFragment;

public final class CheckpointMapClickListener implements IMapClickListener {
	final Checkpoint checkpoint;
	final DetailCheckpointFragment fragment;
	public CheckpointMapClickListener(DetailCheckpointFragment detailfragment, Checkpoint cp) {
        fragment = detailfragment;
    	checkpoint = cp;
    }

    /**
     * The button index is ignored; the checkpoint fixed at construction decides what is shown.
     */
    public final void clickMapButton(int i) {
    	DetailCheckpointFragment.showCheckpointTrack(fragment, checkpoint);
    }
}
