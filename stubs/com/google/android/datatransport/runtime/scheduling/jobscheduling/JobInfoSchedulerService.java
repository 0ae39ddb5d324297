// Stand-in for the data transport library's job service: the upload it runs is not rebuilt.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import storefront.task.BackgroundTask;

public class JobInfoSchedulerService extends JobService {
    public boolean onStartJob(JobParameters parameters) {
        return new Handler(getMainLooper()).post(new BackgroundTask(25, this, parameters));
    }

    public boolean onStopJob(JobParameters parameters) {
        return false;
    }
}
