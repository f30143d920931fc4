// Android steps of the Maven build (run by gmavenplus at generate-sources):
// 1. each AAR dependency is unpacked; its classes.jar and libs/*.jar are joined into one jar that
//    replaces the artifact on the class path, and its res/ is kept for aapt;
// 2. the sources of src/main/java not named in build-exclusions.txt are staged for kotlinc and javac;
// 3. aapt makes R.java and the resource APK; Robolectric is told where they are.
import groovy.ant.AntBuilder
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def ant = new AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = 1 }
def base = project.basedir
def out = new File(project.build.directory)
def aarDir = new File(out, 'aars')
aarDir.mkdirs()

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.each { a ->
    if (a.type != 'aar') {
        if (a.scope == 'runtime') a.scope = 'compile'
        return
    }
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def jar = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}.jar")
    if (!jar.exists()) {
        ant.unzip(src: a.file, dest: dir)
        def res = new File(dir, 'res')
        if (res.exists()) fixResources(res)
        ant.jar(destfile: jar) {
            if (new File(dir, 'classes.jar').exists()) zipfileset(src: new File(dir, 'classes.jar'))
            if (new File(dir, 'libs').exists()) new File(dir, 'libs').eachFileMatch(~/.*\.jar/) { zipfileset(src: it) }
        }
    }
    a.file = jar
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (new File(dir, 'R.txt').exists() && manifest.exists()) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)
        if (pkg.find()) packages << pkg.group(1)
    }
}

// aapt v1 rejects some forms that newer AARs use.
def fixResources(File res) {
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def n = t
        if (f.parentFile.name.startsWith('values')) {
            n = n.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            n = n.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            n = n.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            n = n.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            n = n.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        } else if (f.parentFile.name.startsWith('layout')) {
            n = n.replace('"@id/', '"@+id/')
        }
        if (n != t) f.write(n, 'UTF-8')
    }
}

// Sources kept out of the build (one path a line, then " | reason").
def excluded = [] as HashSet
new File(base, 'build-exclusions.txt').eachLine { l ->
    def p = l.split(/\|/)[0].trim()
    if (p && !p.startsWith('#')) excluded << p
}
def staged = new File(out, 'staged-src')
ant.delete(dir: staged, quiet: true)
def src = new File(base, 'src/main/java')
def srcPath = src.toPath()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcPath.relativize(f.toPath()).toString()
    if (excluded.contains(rel)) return
    def dest = new File(staged, rel)
    dest.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), dest.toPath())
}
// Stand-ins for libraries that no registry serves (stubs/main/java) are compiled with the app.
def stubSrc = new File(base, 'stubs/main/java')
if (stubSrc.exists()) ant.copy(todir: staged) { fileset(dir: stubSrc) }

// R.java and the resource APK.
def rDir = new File(out, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(out, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['aapt.include'].replace('${settings.localRepository}', session.settings.localRepository),
           '--min-sdk-version', '24', '--target-sdk-version', '34',
           '-J', rDir.path, '-F', apk.path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
packages << 'app'   // 28 sources import the app's R as app.R
cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(rDir.path)
project.addTestCompileSourceRoot(new File(base, 'stubs/java').path)

def testConfig = new File(out, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_resource_apk=${apk.absolutePath}
android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_custom_package=cl.reset.guillermo.appsofia
"""
