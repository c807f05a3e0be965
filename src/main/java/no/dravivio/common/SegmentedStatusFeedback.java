package no.dravivio.common;

/**
 * A segment of a parent's progress: progress p reaches the parent as offset + p * span / 100,
 * rounded. Text and status pass to the parent unchanged.
 */
public class SegmentedStatusFeedback implements IStatusFeedback {
    private final IStatusFeedback parent;
    private final int offset;
    private final int span;

    public SegmentedStatusFeedback(final IStatusFeedback parent, final int offset, final int span) {
        this.parent = parent;
        this.offset = offset;
        this.span = span;
    }

    public void setStatusText(final String status) {
        parent.setStatusText(status);
    }

    public void setStatusText(final String status, final int mode) {
        parent.setStatusText(status, mode);
    }

    public void setStatusProgress(final int value) {
        parent.setStatusProgress((int) Math.round(offset + value * span / 100.0));
    }

    public void setStatus(final Object id, final Object statusValue) {
        parent.setStatus(id, statusValue);
    }
}
