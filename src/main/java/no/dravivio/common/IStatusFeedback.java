package no.dravivio.common;

/**
 * Receives the status of a running task: a text, a progress in percent, or a status by id.
 */
public interface IStatusFeedback {
    void setStatusText(String status);

    void setStatusText(String status, int mode);

    void setStatusProgress(int value);

    void setStatus(Object id, Object statusValue);
}
