package com.ralnora.farmcourses.profarmer.model;

public class DeclareInfoRequestBO {
}
