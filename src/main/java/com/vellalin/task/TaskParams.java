package com.vellalin.task;

/** 任务参数：各任务从自己的Activity读取所需的值，不带参数 **/
public class TaskParams {
}
