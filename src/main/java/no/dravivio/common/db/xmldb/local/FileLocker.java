package no.dravivio.common.db.xmldb.local;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Locks on file names between the threads that share this locker.
 */
public class FileLocker {
    private static final Logger LOG = Logger.getLogger(FileLocker.class);

    private final String name;
    private final Map<String, Thread> holders = new HashMap<String, Thread>();

    public FileLocker(final String name) {
        this.name = name;
    }

    /**
     * Takes the lock of the file name, waiting while another thread holds it.
     */
    public synchronized void acquireFileLock(final String fileName) {
        final Thread me = Thread.currentThread();
        boolean interrupted = false;
        while (holders.containsKey(fileName) && holders.get(fileName) != me) {
            LOG.debug(name + ": " + me.getName() + " waits for " + fileName);
            try {
                wait();
            } catch (final InterruptedException e) {
                interrupted = true;
            }
        }
        holders.put(fileName, me);
        LOG.debug(name + ": " + me.getName() + " holds " + fileName);
        if (interrupted) {
            me.interrupt();
        }
    }

    /**
     * Frees the lock of the file name, and wakes the threads waiting for it.
     */
    public synchronized void releaseFileLock(final String fileName) {
        holders.remove(fileName);
        LOG.debug(name + ": " + Thread.currentThread().getName() + " released " + fileName);
        notifyAll();
    }
}
