/*
 * Tests saving an uploaded multipart file below the project directory under upload rules. Each
 * test points user.dir at a temporary folder and restores it afterwards; failures are expected as
 * AssertException with code FAIL and an exact message.
 */
package cn.zalretix.core.util.file.upfilesave;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.zalretix.core.util.Assert;
import cn.zalretix.core.util.file.normal.FilePathHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockMultipartFile;

class UploadFileSaveHelperTest {

    @TempDir
    Path dir;
    private String userDir;

    @BeforeEach
    void runInTempDir() {
        userDir = System.getProperty("user.dir");
        // user.dir is process-wide, so it is restored after each test or later tests would resolve
        // paths in a deleted temp folder.
        System.setProperty("user.dir", dir.toString());
    }

    @AfterEach
    void restoreUserDir() {
        System.setProperty("user.dir", userDir);
    }

    private static FileRules rules(int minSize, int maxSize, String... types) {
        FileRules fileRules = new FileRules();
        fileRules.setTypes(types);
        fileRules.setMinSize(minSize);
        fileRules.setMaxSize(maxSize);
        return fileRules;
    }

    @Test
    void uploadIsSavedBelowTheProjectUnderANewName() throws Exception {
        byte[] bytes = "表格内容".getBytes("UTF-8");
        // The rule type XLSX admits the lower-case name 报表.xlsx, and minSize and maxSize of 0 set
        // no bounds.
        SaveFileOuter outer = UploadFileSaveHelper.saveFile(new MockMultipartFile("file", "报表.xlsx", null, bytes), "/excel/read", rules(0, 0, "XLSX"));

        // File(parent, child) appends the child even when it starts with a slash, so "/excel/read"
        // lands under the project folder.
        File saved = new File(FilePathHelper.getProjectPath(), outer.getFilePath());
        assertEquals(Paths.get("/excel/read", outer.getSaveDate(), outer.getFileFullName()).toString(), outer.getFilePath());
        // Canonical paths are compared because the two strings may differ in form while naming the
        // same file.
        assertEquals(saved.getCanonicalPath(), new File(outer.getFileProjectPath()).getCanonicalPath());
        assertEquals(outer.getFile(), new File(outer.getFileProjectPath()));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertEquals(bytes.length, outer.getFileSize());
        assertEquals("xlsx", outer.getFileType());
    }

    @Test
    void rulesRefuseWrongTypeSizeOrPicture() throws Exception {
        MockMultipartFile text = new MockMultipartFile("file", "a.txt", null, new byte[2048]);
        // The .txt extension fails the type check; the size limits print in the form
        // FileHelper.convertFileSize produces, 1024 as "1.0 KB" and 3072 as "3.0 KB".
        assertFail("上传文件类型错误！支持：[XLSX, JPG]", text, rules(0, 0, "XLSX", "JPG"));
        assertFail("上传文件太大，必须小于：1.0 KB", text, rules(0, 1024, "TXT"));
        assertFail("上传文件太小，必须大于：3.0 KB", text, rules(3072, 0, "TXT"));
        // Ten zero bytes under a .JPG name pass the type check but fail image decoding.
        assertFail("上传图片错误！不是图片！", new MockMultipartFile("file", "a.JPG", null, new byte[10]), rules(0, 0, "JPG"));

        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // A real 2x2 JPEG from ImageIO passes; the base folder "img", without a leading slash, is
        // accepted too.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        SaveFileOuter outer = UploadFileSaveHelper.saveFile(new MockMultipartFile("file", "a.jpg", null, jpg.toByteArray()), "img", rules(0, 0, "JPG"));
        assertEquals("jpg", outer.getFileType());
    }

    private static void assertFail(String message, MockMultipartFile file, FileRules rules) {
        Assert.AssertException e = assertThrows(Assert.AssertException.class, () -> UploadFileSaveHelper.saveFile(file, "/upload", rules));
        assertEquals("FAIL", e.getCode());
        assertEquals(message, e.getMessage());
    }
}
