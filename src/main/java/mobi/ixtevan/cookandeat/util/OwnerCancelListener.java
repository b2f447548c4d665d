package mobi.ixtevan.cookandeat.util;

class OwnerCancelListener implements ProgressListener {

    final ProfileImageUploader owner;

    private final CancellableUploadEntity entity;

    OwnerCancelListener(ProfileImageUploader owner, CancellableUploadEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    /**
     * Cancels the upload at the next progress report once owner.cancelled is set. With no further
     * writes there is no report and no cancel.
     */
    @Override
    public void onProgress(long value) {
        if (owner.cancelled) {
            entity.cancel();
        }
    }

}
