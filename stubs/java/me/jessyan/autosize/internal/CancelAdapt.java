// Stand-in for AutoSize's CancelAdapt: marks an activity that keeps the device's own density (no adaptation here).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
