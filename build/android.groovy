// The Android steps of the build, run by gmavenplus in generate-sources (see pom.xml):
// 1. the compiled source set: src/main/java less the files named in build/not-built.txt, and stubs/java, as links under
//    target/build-src;
// 2. each AAR is unpacked once under target/aars, and its resolved Artifact is pointed at its classes.jar
//    (with its libs/*.jar merged in) so that kotlinc, javac and surefire put it on the class path;
// 3. the AARs' res folders are copied under target/aar-res with the rewrites that Debian's aapt v1 and the
//    API-29 framework-res need, and aapt builds R and the resource apk that Robolectric reads;
// 4. the app's R gets non-final nested classes, and every other package whose R the code or a library
//    uses gets a thin R whose nested classes extend the app's;
// 5. Robolectric's test config names the manifest, the resource apk and the package.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def target = new File(project.build.directory)
def appPackage = 'it.subito'
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

// 1. The compiled source set, compiled afresh: classes of files that left the set must not satisfy references.
new File(target, 'classes').deleteDir()
def src = new File(base, 'src/main/java')
def notBuilt = new File(base, 'build/not-built.txt')
def excluded = notBuilt.exists() ? notBuilt.readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') } as Set : [] as Set
def buildSrc = new File(target, 'build-src')
if (buildSrc.exists()) buildSrc.deleteDir()
def built = 0
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString()
    if ((rel.endsWith('.kt') || rel.endsWith('.java')) && !excluded.contains(rel)) {
        def link = new File(buildSrc, rel)
        link.parentFile.mkdirs()
        Files.createSymbolicLink(link.toPath(), f.toPath())
        built++
    }
}
// Stand-ins for outside code that no registry serves (stubs/java, see the README) join the set whole.
def stubs = new File(base, 'stubs/java')
if (stubs.exists()) stubs.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def link = new File(buildSrc, stubs.toPath().relativize(f.toPath()).toString())
    link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath())
}
log.info("build-src: ${built} files, ${excluded.size()} on build/not-built.txt")

// 2. AARs on the class path.
def aarDir = new File(target, 'aars')
def aars = []
project.artifacts.each { a ->
    if (a.type != 'aar' && !a.file?.name?.endsWith('.aar')) return
    def out = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def jar = new File(out, 'classes-all.jar')
    if (!jar.exists()) {
        out.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def f = new File(out, e.name)
            if (e.isDirectory()) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        def jars = [new File(out, 'classes.jar')] + (new File(out, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(jar)).withCloseable { zos ->
            jars.findAll { it.exists() }.each { j ->
                new ZipFile(j).withCloseable { z ->
                    z.entries().each { e ->
                        if (e.isDirectory() || !seen.add(e.name)) return
                        zos.putNextEntry(new ZipEntry(e.name))
                        zos << z.getInputStream(e)
                        zos.closeEntry()
                    }
                }
            }
        }
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'aar'
    handler.language = 'java'
    a.artifactHandler = handler
    a.file = jar
    aars << [artifact: a, dir: out]
}
log.info("AARs on the class path: ${aars.size()}")

// 3. Resources. Framework attrs that API 29 knows:
def knownAttrsFile = new File(target, 'framework-attrs.txt')
if (!knownAttrsFile.exists()) {
    def dump = ['aapt', 'dump', 'resources', frameworkRes].execute().text
    knownAttrsFile.text = (dump =~ /android:attr\/([A-Za-z0-9_]+)/).collect { it[1] }.unique().join('\n')
}
def knownAttrs = knownAttrsFile.readLines() as Set
def localAttrs = [:]  // android_X -> format, for framework attrs unknown at API 29 named in a declare-styleable

// <macro name="m">v</macro> (material 1.12) is inlined at each @macro/m, then removed
def inlineMacros = { String text, Map macros ->
    text = text.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
    macros.each { k, v -> text = text.replace("@macro/${k}\"", "${v}\"").replace("@macro/${k}<", "${v}<") }
    text
}
def rewriteValues = { String text ->
    text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
    text = text.replaceAll(/<font name="([^"]+)">([^<]*)<\/font>/, '<item name="$1" type="font">$2</item>')
    // style items naming, or valued by, framework attrs unknown at API 29
    text = text.replaceAll(/(?s)\s*<item name="android:([A-Za-z0-9_]+)"[^>]*?(\/>|>.*?<\/item>)/) { all, name, rest ->
        knownAttrs.contains(name) ? all : ''
    }
    text = text.replaceAll(/(?s)\s*<item ([^>]*)>\s*\?android:attr\/([A-Za-z0-9_]+)\s*<\/item>/) { all, attrs, name ->
        knownAttrs.contains(name) ? all : ''
    }
    // declare-styleables: unknown framework attrs become local ones; formats off framework attrs; no repeats
    text = text.replaceAll(/(?s)<declare-styleable([^>]*)>(.*?)<\/declare-styleable>/) { all, attrs, body ->
        def seen = [] as Set
        body = body.replaceAll(/(?s)\s*<attr ([^>]*?)(\/>|>.*?<\/attr>)/) { a, attrAttrs, rest ->
            def m = attrAttrs =~ /name="([^"]+)"/
            if (!m.find()) return a
            def name = m.group(1)
            if (!seen.add(name)) return ''
            if (name.startsWith('android:')) {
                def bare = name.substring(8)
                if (!knownAttrs.contains(bare)) {
                    def f = (attrAttrs =~ /format="([^"]+)"/)
                    localAttrs["android_${bare}"] = f.find() ? f.group(1) : 'reference'
                    return a.replace("name=\"${name}\"", "name=\"android_${bare}\"").replaceAll(/\s*format="[^"]*"/, '')
                }
                return a.replaceAll(/\s*format="[^"]*"/, '')
            }
            a
        }
        "<declare-styleable${attrs}>${body}</declare-styleable>"
    }
    text.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
        .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
}
def rewriteOther = { String text ->
    text = text.replaceAll(/\s+android:([A-Za-z0-9_]+)="[^"]*"/) { all, name -> knownAttrs.contains(name) ? all : '' }
    text = text.replaceAll(/\s+[A-Za-z0-9_]+:[A-Za-z0-9_]+="\?android:attr\/([A-Za-z0-9_]+)"/) { all, name -> knownAttrs.contains(name) ? all : '' }
    text.replaceAll(/"@id\//, '"@+id/')
}
def tooNew = { String folder -> def m = folder =~ /-v(\d+)$/; m.find() && (m.group(1) as int) >= 30 }

def resDirs = []
def libPackages = [] as Set
def aarRes = new File(target, 'aar-res')
aars.each { aar ->
    def a = aar.artifact
    if (a.groupId.startsWith('com.android.support') || a.groupId.startsWith('com.android.databinding') || a.groupId.startsWith('android.arch')) return
    def manifest = new File(aar.dir, 'AndroidManifest.xml')
    if (manifest.exists()) {
        def m = manifest.text =~ /package="([^"]+)"/
        if (m.find()) libPackages << m.group(1)
    }
    def res = new File(aar.dir, 'res')
    if (!res.exists() || !res.list()) return
    def out = new File(aarRes, aar.dir.name)
    def done = new File(out, '.done')
    if (!done.exists()) {
        if (out.exists()) out.deleteDir()
        def macros = [:]
        res.eachDir { folder ->
            if (folder.name.startsWith('values')) folder.eachFile { f ->
                (f.getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
            }
        }
        res.eachDir { folder ->
            if (tooNew(folder.name)) return
            folder.eachFile { f ->
                def dest = new File(out, "${folder.name}/${f.name}")
                dest.parentFile.mkdirs()
                if (f.name.endsWith('.xml')) {
                    def text = inlineMacros(f.getText('UTF-8'), macros)
                    dest.text = folder.name.startsWith('values') ? rewriteValues(text) : rewriteOther(text)
                } else {
                    Files.copy(f.toPath(), dest.toPath())
                }
            }
        }
        def attrs = localAttrs.collect { k, v -> "  <attr name=\"${k}\" format=\"${v}\"/>" }.join('\n')
        new File(out, '.local-attrs').text = attrs
        done.text = ''
    }
    resDirs << out
}
// framework attrs unknown at API 29 that a styleable names, defined once as local attrs
def localDir = new File(aarRes, '_local/values')
localDir.mkdirs()
def local = [] as Set
resDirs.each { d -> new File(d, '.local-attrs').readLines().findAll { it.trim() }.each { local << it } }
new File(localDir, 'attrs.xml').text = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n${local.join('\n')}\n</resources>\n"

def rDir = new File(target, 'generated-sources/r')
if (rDir.exists()) rDir.deleteDir()
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', frameworkRes,
           '-J', rDir.path, '-F', new File(target, 'resources.ap_').path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', new File(aarRes, '_local').path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err.readLines().findAll { !it.contains('skipping file') }.take(40).join('\n'))
}

// 4. The app's R with non-final nested classes; a thin R for every other package that uses one.
def appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
def rText = appR.getText('UTF-8').replaceAll(/public static final class (\w+)/, 'public static class $1')
appR.setText(rText, 'UTF-8')
def kinds = (rText =~ /public static class (\w+)/).collect { it[1] }
def rPackages = [] as Set
rPackages.addAll(libPackages)
buildSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def text = f.getText('UTF-8')
    (text =~ /(?m)^import ([a-z][\w.]*)\.R(?:\s+as\s+\w+)?;?\s*$/).each { rPackages << it[1] }
    (text =~ /\b([a-z][a-z0-9_]*(?:\.[a-z][a-z0-9_]*)+)\.R\.[a-z]+\./).each { rPackages << it[1] }
    if (text =~ /(?<![\w.])R\.[a-z]+\./ && !(text =~ /(?m)^import [\w.]+\.R;?\s*$/)) {
        def p = text =~ /(?m)^package ([\w.]+)/
        if (p.find()) rPackages << p.group(1)
    }
}
rPackages.remove(appPackage)
rPackages.each { pkg ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\npublic final class R {\n" +
        kinds.collect { "    public static final class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + "}\n"
}
log.info("R for ${rPackages.size() + 1} packages")

// 5. Robolectric's test config.
def testClasses = new File(target, 'test-classes/com/android/tools')
testClasses.mkdirs()
new File(testClasses, 'test_config.properties').text =
    "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
    "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n" +
    "android_custom_package=${appPackage}\n"
