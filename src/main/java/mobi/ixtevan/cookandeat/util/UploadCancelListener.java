/*
 * Cancels the entity at the next progress report after the RecipeUploader's cancelled flag is set;
 * with no further writes, no cancel happens.
 */
package mobi.ixtevan.cookandeat.util;

class UploadCancelListener implements ProgressListener {

    final RecipeUploader owner;

    private final CancellableUploadEntity entity;

    UploadCancelListener(RecipeUploader owner, CancellableUploadEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onProgress(long value) {
        if (owner.cancelled) {
            entity.cancel();
        }
    }

}
