package no.dravivio.common.db;

import java.util.Random;

import junit.framework.TestCase;

import no.dravivio.common.db.xmldb.local.FileLocker;

import org.apache.log4j.BasicConfigurator;

public class FileLockTest extends TestCase {

	static {
		// Sets up console logging for log4j so the locker's log output appears when the tests run.
		BasicConfigurator.configure();
	}

	public FileLockTest ( String s ) {
		super(s);
	}

	public void testLockAndRelease_SingleThread() {
		FileLocker fl = new FileLocker("MyLocker");
		String testString = "GabbaGabbaHey";

		// Lock a string and then unlock it.
		fl.acquireFileLock(testString);
		// Releasing right after acquiring must leave the name free for the next acquire.
		fl.releaseFileLock(testString);

		// Reacquire and see what happens...
		fl.acquireFileLock(testString);
		
	}

	public void testLockAndRelease_MultiThread() {
		final FileLocker fl = new FileLocker("ThreadedLocker");
		final Random rand = new Random(System.currentTimeMillis());

		final String[] locks = {"lock1","lock2","lock3"};

		class LockRunner implements Runnable {
			String myLock;
			public LockRunner(String lock) { myLock = lock; }
			public void run() {
				fl.acquireFileLock(myLock);
				// Holding each lock for a random time of up to one second varies the order in
				// which waiting threads get it.
				try { Thread.sleep( (long)(1000.0*rand.nextDouble()) ); } catch (InterruptedException e) { }
				fl.releaseFileLock(myLock);
			}
		}

		// lock1 and lock2 are each taken by two runners, so those pairs must wait for each other;
		// lock3 runs alone.
		final Runnable[] runners = {
				new LockRunner(locks[0]),
				new LockRunner(locks[2]),
				new LockRunner(locks[1]),
				new LockRunner(locks[1]),
				new LockRunner(locks[0])
		};

		final Thread[] threads = {
				new Thread(runners[0], "Thread 1"),
				new Thread(runners[1], "Thread 2"),
				new Thread(runners[2], "Thread 3"),
				new Thread(runners[3], "Thread 4"),
				new Thread(runners[4], "Thread 5")
		};

		// Start all threads.
		for(Thread thread: threads) {
			thread.start();
		}

		// Join all threads before exiting.
		for(Thread thread: threads) {
			try {
				// Joining keeps the test from ending while threads still hold or wait for locks.
				thread.join();
			} catch (InterruptedException e) {
				// If joining a thread interrupts us, the thread is ignored.
			}
		}

	}

	public void testSecondThreadWaitsForRelease() throws InterruptedException {
		final FileLocker fl = new FileLocker("WaitingLocker");
		final boolean[] acquired = new boolean[1];
		fl.acquireFileLock("held");
		Thread second = new Thread(new Runnable() {
			public void run() {
				fl.acquireFileLock("held");
				synchronized (acquired) {
					acquired[0] = true;
				}
			}
		});
		second.start();
		second.join(200);
		synchronized (acquired) {
			assertFalse("acquired while held", acquired[0]);
		}
		fl.releaseFileLock("held");
		second.join(5000);
		assertTrue("acquired after release", acquired[0]);
	}
}
