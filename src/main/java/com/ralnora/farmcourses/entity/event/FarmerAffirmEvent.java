/*
 * Event that reports an add or delete action, with an optional FarmerAffirmViewModel. The action
 * code is an int that should be TYPE_ADD or TYPE_DELETE. Both fields stay mutable after
 * construction through their setters.
 */
package com.ralnora.farmcourses.entity.event;

import com.ralnora.farmcourses.profarmer.model.FarmerAffirmViewModel;

public class FarmerAffirmEvent {

    /**
     * Marks the constructors' int parameters as action codes; it has no members and no constraint
     * of its own, so any int compiles.
     */
    @interface Action {
    }

    public static final int TYPE_ADD = 0;
    public static final int TYPE_DELETE = 1;

    private int actionType;
    private FarmerAffirmViewModel viewModel;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public FarmerAffirmViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(FarmerAffirmViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Leaves viewModel null, so a receiver must check it before use.
     */
    public FarmerAffirmEvent(@Action int actionType) {
        this.actionType = actionType;
    }

    /**
     * Fills both fields at once; setViewModel can still replace the model later.
     */
    public FarmerAffirmEvent(@Action int actionType, FarmerAffirmViewModel viewModel) {
        this.actionType = actionType;
        this.viewModel = viewModel;
    }
}
