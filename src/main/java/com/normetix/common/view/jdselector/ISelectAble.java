/*
 * Describes a selectable item by integer id, display name and an attached argument.
 */
package com.normetix.common.view.jdselector;

public interface ISelectAble {
    
    int getId();
    String getName();
    
    Object getArg();
}
