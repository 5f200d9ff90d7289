package com.daldenor.ecar.service;

class PositionTimerTask implements Runnable {
    final SendPositionService service;

    PositionTimerTask(SendPositionService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Reports first, then schedules itself again, so each run queues exactly one next run.
        this.service.reportPosition();
        // run again after a random delay of 15 to 60 seconds
        int delay = (int) (Math.random() * 45000.0) + 15000;
        SendPositionService.handler.postDelayed(this, delay);
    }
}
