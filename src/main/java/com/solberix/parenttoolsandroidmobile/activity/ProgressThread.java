package com.solberix.parenttoolsandroidmobile.activity;

final class ProgressThread extends Thread {

	ProgressThread(final TestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Raises progress by one every 10 ms until it passes maxProgress; from 0 to a max of 1000
		// that is 1001 steps, about ten seconds.
		while (this.activity.progress <= this.activity.maxProgress) {
			this.activity.progress++;
			this.activity.progressBar.setProgress(this.activity.progress);
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	final TestActivity activity;
}
