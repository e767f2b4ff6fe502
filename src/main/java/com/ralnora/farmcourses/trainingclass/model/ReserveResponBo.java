/*
 * Adds nothing to BaseResponBo, so its whole shape comes from that parent.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

public class ReserveResponBo extends BaseResponBo {
}
