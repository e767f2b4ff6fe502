package com.ralnora.farmcourses.entity.entity;

/**
 * 问专家 消息返回
 */

public class AskExpertUpdateEventBusEntity {
}
