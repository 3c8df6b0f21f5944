/*
 * Stores one uploaded multipart file under the project directory and reports where it went.
 * saveFile validates the input, derives the extension, and runs filterFileType and filterFileSize
 * when rules are given. It then copies the upload to projectPath/pathInProject/date/UUID.extension
 * and returns the paths, size, type and File in a SaveFileOuter. The filters' boolean results are
 * not read; rejection is left to Assert.
 */
package cn.zalretix.core.util.file.upfilesave;

import cn.zalretix.ZalretixConstants;
import cn.zalretix.core.util.Assert;
import cn.zalretix.core.util.file.normal.FileHelper;
import cn.zalretix.core.util.file.normal.FilePathHelper;
import cn.zalretix.core.util.imgs.ImagesHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

public class UploadFileSaveHelper {

    /**
     *
     * @param file 上传的文件
     * @param pathInProject 要存入的文件目录地址  相对项目目录而言 如：/excel/read
     * @param fileRules 文件上传规则
     * @return 返回文件目录信息
     */
    public static SaveFileOuter saveFile(MultipartFile file, String pathInProject, FileRules fileRules){
        //文件相关处理
        Assert.notNullAndEmpty(file,"FAIL","上传文件不能为空！！");
        Assert.notNullAndEmpty(pathInProject,"FAIL","上传文件项目中路径不能为空！！");
        // The extension is the text after the last dot, so report.final.xlsx gives xlsx; with no
        // dot lastIndexOf is -1, so README becomes the whole extension.
        String upFileNamefull = file.getOriginalFilename();
        ZalretixConstants.logger.info("文件项目中路径："+pathInProject+"上传文件文件名为："+upFileNamefull);
        //file为空的
        Assert.isTrue(!Objects.equals(upFileNamefull.trim(),""),"FAIL","上传的文件错误");
        //仍然传一段代码过滤文件类型的。
        String fileType=upFileNamefull.substring(upFileNamefull.lastIndexOf(".")+1,upFileNamefull.length());
        //扩展名中不允许出现路径分隔符，防止写出目标目录
        Assert.isTrue(!fileType.contains("/") && !fileType.contains("\\"),"FAIL","上传的文件错误");
        long upFileSize = file.getSize();
        // With null rules no type or size check runs, so any extension and size are accepted.
        if(fileRules!=null){
            filterFileType(file, fileType,fileRules.getTypes());//过滤文件类型
            filterFileSize(upFileSize, fileRules.getMaxSize(), fileRules.getMinSize());//过滤文件大小
        }


        String projectPath = FilePathHelper.getProjectPath();
        //保存日期信息
        LocalDateTime localDateTime = LocalDateTime.now().withNano(0);
        //文件名用的下面那个
        String fileName = UUID.randomUUID() + "." + fileType;
        // The random UUID name keeps the original name out of the disk path and stops uploads with
        // the same name from clashing; saveDate is today's ISO year-month-day, giving one folder
        // per day.
        String saveDate = localDateTime.toLocalDate().toString();
        Path path  =Paths.get(projectPath,pathInProject,saveDate,fileName);
        ZalretixConstants.logger.info("上传文件创建文件路径："+path.toString());
        //准备要创建文件目录
        FileHelper.createFilePath(path.toString());
        File localFile = new File(path.toString());
        try {
            file.transferTo(localFile);
        }catch (IOException e){
            ZalretixConstants.logger.error("上传文件错误！ 文件名："+upFileNamefull, e);
            // The IOException is rethrown wrapped in java.lang.Error, which a catch of Exception
            // does not intercept.
            throw new Error("上传文件不正确错误！！，请重新上传", e);
        }
        //返回一些信息，方便他人调用本服务，输出结构请参照这个类中属性
        SaveFileOuter saveFileOuter = new SaveFileOuter();
        saveFileOuter.setFileFullName(fileName);
        saveFileOuter.setSaveDate(saveDate);
        saveFileOuter.setFilePath(Paths.get(pathInProject,saveDate,fileName).toString());
        saveFileOuter.setFileProjectPath(path.toString());
        saveFileOuter.setFileSize(upFileSize);
        saveFileOuter.setFileType(fileType);
        saveFileOuter.setFile(localFile);

        return saveFileOuter;
    }

    /**
     * 过滤文件 类型等等
     * @param file 要过滤的文件
     * @param fileType 文件类型（扩展名）
     */
    private static boolean filterFileType(MultipartFile file, String fileType,String[] types){
        //判断文件类型
        boolean typepass = false;
        for (String type : types) {
            // Only the extension is upper-cased, so entries in types must be upper case: xlsx
            // matches an entry XLSX but not an entry xlsx.
            if(type.equals(fileType.toUpperCase())){
                typepass= true;
                break;
            }
        }
        Assert.isTrue(typepass,"FAIL","上传文件类型错误！支持："+ Arrays.toString(types));
        // JPG and JPEG uploads, in any letter case, also have their content checked as an image.
        if(fileType.toUpperCase().equals("JPG")||fileType.toUpperCase().equals("JPEG")){
            //判断图片
            try (InputStream picture = file.getInputStream()) {
                Assert.isTrue(ImagesHelper.isImage(picture),"FAIL","上传图片错误！不是图片！");
            } catch (IOException e) {
                throw new Error("上传文件不正确，请重新上传", e);
            }
        }
        return true;
    }

    /**
     * Both bounds are compared with the byte count from getSize and are strict, and 0 turns a
     * bound off: with minSize 1024, a 1024-byte file fails because 1024 < 1024 is false.
     */
    private static boolean filterFileSize(long fileSize,int maxSize,int minSize){
        if(minSize!=0){
            Assert.isTrue(minSize<fileSize,"FAIL","上传文件太小，必须大于："+ FileHelper.convertFileSize(minSize));
        }
        if(maxSize!=0){
            Assert.isTrue(maxSize>fileSize,"FAIL","上传文件太大，必须小于："+ FileHelper.convertFileSize(maxSize));
        }
        return true;
    }

}
