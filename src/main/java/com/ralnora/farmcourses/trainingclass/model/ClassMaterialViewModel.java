/*
 * Flattens two kinds of source records, base records and teaching-material records, into one row
 * model with an id, a name, a detail line and a type. Each static transform builds one view model
 * per input record, copies the display fields, sets the type and keeps the source object. A
 * consumer can therefore branch on getMaterialType and read the matching source model. Each
 * transform sets only one of the two source references, and the other stays null.
 */
package com.ralnora.farmcourses.trainingclass.model;

import java.util.ArrayList;
import java.util.List;

public class ClassMaterialViewModel {
    private int materialId;
    private String materialName;
    private String materialDetail;
    private int materialType;            //0:代表base 1：代表教材


    /**
     * Filled by baseTrasfrom; teaching-material rows built by the other transform leave it null.
     */
    private ClassBaseRespModel.ClassBaseModel classBaseModel;
    /**
     * Filled by teachingMaterialTransform; base rows leave it null.
     */
    private ClassTeachingMaterialRespModel.ClassTeachingMaterialModel classTeachingMaterialModel;


    public ClassTeachingMaterialRespModel.ClassTeachingMaterialModel getClassTeachingMaterialModel() {
        return classTeachingMaterialModel;
    }

    public void setClassTeachingMaterialModel(ClassTeachingMaterialRespModel.ClassTeachingMaterialModel classTeachingMaterialModel) {
        this.classTeachingMaterialModel = classTeachingMaterialModel;
    }

    public ClassBaseRespModel.ClassBaseModel getClassBaseModel() {
        return classBaseModel;
    }

    public void setClassBaseModel(ClassBaseRespModel.ClassBaseModel classBaseModel) {
        this.classBaseModel = classBaseModel;
    }


    public int getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialDetail() {
        return materialDetail;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialDetail(String materialDetail) {
        this.materialDetail = materialDetail;
    }

    public void setMaterialType(@IProClassMaterial.Type int materialType) {
        this.materialType = materialType;
    }


    /**
     * Keeps the input order and sizes the list to the input. An empty list yields an empty list,
     * and a null list throws at models.size(). The detail line comes from getIndustry.
     */
    public static List<ClassMaterialViewModel> teachingMaterialTransform(List<ClassTeachingMaterialRespModel.ClassTeachingMaterialModel> models) {
        List<ClassMaterialViewModel> viewModels = new ArrayList<>(models.size());
        for (ClassTeachingMaterialRespModel.ClassTeachingMaterialModel model : models) {
            ClassMaterialViewModel viewModel = new ClassMaterialViewModel();
            viewModel.setMaterialName(model.getMaterialName());
            viewModel.setMaterialDetail(model.getIndustry());
            viewModel.setMaterialId(model.getMaterialId());
            viewModel.setMaterialType(IProClassMaterial.TYPE_TEACHING_MATERIAL);
            viewModel.setClassTeachingMaterialModel(model);
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    /**
     * Same shape as teachingMaterialTransform; a null input list throws at models.size().
     */
    public static List<ClassMaterialViewModel> baseTrasfrom(List<ClassBaseRespModel.ClassBaseModel> models) {
        List<ClassMaterialViewModel> viewModels = new ArrayList<>(models.size());
        for (ClassBaseRespModel.ClassBaseModel model : models) {
            ClassMaterialViewModel viewModel = new ClassMaterialViewModel();
            viewModel.setMaterialName(model.getBaseName());
            // Joins the type and major names with a bar, so "Crops" and "Soil" become "Crops |
            // Soil"; a null part appears as the text null.
            viewModel.setMaterialDetail(model.getTypeName() + " | " + model.getMajorName());
            viewModel.setMaterialId(model.getBaseId());
            viewModel.setMaterialType(IProClassMaterial.TYPE_BASE);
            viewModel.setClassBaseModel(model);
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    public interface IProClassMaterial {
        int TYPE_BASE = 0;
        int TYPE_TEACHING_MATERIAL = 1;

        /**
         * An annotation with no elements, used on setMaterialType to mark that the value is meant
         * to be one of the TYPE constants.
         */
        @interface Type {
        }
    }
}
