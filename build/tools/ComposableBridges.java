import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Post-compile step: adds the erased invoke bridge that Kotlin 2 (K2, every served version from 2.0 to
 * 2.5) with the Compose compiler plugin leaves out of a class that implements a composable function type
 * (class Foo : @Composable () -> Unit). The Compose plugin turns the class into a Function2<Composer, Int,
 * Unit> and adds the composer parameters to invoke() and to its bridge, so the class gets
 * "Object invoke(Composer, int)" instead of Function2's "Object invoke(Object, Object)", and a composable
 * that calls it as its content throws AbstractMethodError. For each such bridge this writes the erased
 * one, which casts its arguments and calls it.
 *
 *     java -cp asm.jar ComposableBridges.java CLASSES_DIR...
 */
public class ComposableBridges {
    private static final String COMPOSER_INT = "Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;";

    public static void main(String[] args) throws IOException {
        int patched = 0;
        for (String dir : args) {
            if (!Files.isDirectory(Path.of(dir))) continue;
            try (Stream<Path> files = Files.walk(Path.of(dir))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    if (patch(file)) patched++;
                }
            }
        }
        System.out.println("ComposableBridges: " + patched + " classes given the erased invoke bridge");
    }

    private static boolean patch(Path file) throws IOException {
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        if ((reader.getAccess() & Opcodes.ACC_INTERFACE) != 0) return false;
        List<String> descriptors = new ArrayList<>();
        List<String> bridges = new ArrayList<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                if (name.equals("invoke")) {
                    descriptors.add(desc);
                    if ((access & Opcodes.ACC_BRIDGE) != 0 && desc.endsWith(COMPOSER_INT)) bridges.add(desc);
                }
                return null;
            }
        }, ClassReader.SKIP_CODE);
        bridges.removeIf(desc -> descriptors.contains(erased(desc)));
        if (bridges.isEmpty()) return false;

        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visitEnd() {
                for (String desc : bridges) addBridge(cv, reader.getClassName(), desc);
                super.visitEnd();
            }
        }, 0);
        Files.write(file, writer.toByteArray());
        return true;
    }

    private static String erased(String desc) {
        return "(" + "Ljava/lang/Object;".repeat(Type.getArgumentTypes(desc).length) + ")Ljava/lang/Object;";
    }

    /** Object invoke(Object...) { return invoke((T1) a1, ..., (Composer) aN-1, ((Number) aN).intValue()); } */
    private static void addBridge(ClassVisitor cv, String owner, String desc) {
        Type[] params = Type.getArgumentTypes(desc);
        MethodVisitor mv = cv.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_SYNTHETIC | Opcodes.ACC_BRIDGE,
                "invoke", erased(desc), null, null);
        mv.visitCode();
        mv.visitVarInsn(Opcodes.ALOAD, 0);
        for (int i = 0; i < params.length; i++) {
            mv.visitVarInsn(Opcodes.ALOAD, i + 1);
            if (params[i].getSort() == Type.INT) {
                mv.visitTypeInsn(Opcodes.CHECKCAST, "java/lang/Number");
                mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Number", "intValue", "()I", false);
            } else if (!params[i].getInternalName().equals("java/lang/Object")) {
                mv.visitTypeInsn(Opcodes.CHECKCAST, params[i].getInternalName());
            }
        }
        mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, owner, "invoke", desc, false);
        mv.visitInsn(Opcodes.ARETURN);
        mv.visitMaxs(params.length + 1, params.length + 1);
        mv.visitEnd();
    }
}
