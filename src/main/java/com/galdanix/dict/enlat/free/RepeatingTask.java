package com.galdanix.dict.enlat.free;

// rotates the banner and schedules itself again
class RepeatingTask implements Runnable {
    /**
     * Stops only if the handler's callbacks are removed, because every run posts itself again.
     */
    final BannerRotator owner;

    RepeatingTask(BannerRotator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rotate();
        owner.handler.postDelayed(this, owner.rotateDelay);
    }
}
