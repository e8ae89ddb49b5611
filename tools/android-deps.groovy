// Android build steps for a Maven project; run by gmavenplus-plugin in phase initialize, i.e. before
// anything compiles. Needs Debian's aapt + android-framework-res (apt-get install aapt android-framework-res).
//  1. Walks the transitive graph of ${androidDependencies} (g:a:v lines) with Maven's own resolver.
//     A dependency whose POM says <packaging>aar</packaging> is fetched as .aar whatever type the
//     referring POM gave it (many Google POMs say jar, which plain Maven cannot resolve). Conflicts:
//     highest version wins (Gradle's rule, what Android libraries expect); <dependencyManagement>
//     versions are fixed. com.android.support:* coordinates are mapped to AndroidX by Jetifier.
//  2. Unpacks each AAR to target/aars/<group>/<artifact>-<version>/ (jetifying the few that still use
//     android.support.*, patching aapt2-only res syntax), adds classes.jar, libs/*.jar and every
//     plain jar of the graph to the project as system-scoped dependencies (no POM lookup, no further
//     transitive resolution), and makes Maven re-resolve: compile, test-compile, surefire see them.
//  3. Merges the libraries' manifest components into target/android/AndroidManifest.xml, copies the
//     app's res (navigation -> xml, as aapt v1 has no navigation type), pins resource types when
//     public.xml uses aapt2 numbering, runs aapt v1 against framework-res.apk (API 29): writes
//     target/android/resources.ap_ (resources.arsc, binary manifest, res/, app+library assets), R.txt
//     and the app's R.java; writes each library's R.java from its R.txt with the final ids.
//  4. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
//  5. Writes de.seracom.psa.BuildConfig, and R for the app's other packages (${appRPackages}).
//  6. Compiles src/main/java less the files listed in ${exclusionList} (one path a line, relative to
//     src/main/java; -DignoreExclusions=true ignores the list): they are copied to target/build-src,
//     which replaces src/main/java as source root for both compilers.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory

long t0 = System.currentTimeMillis()
RepositorySystem repoSystem = session.container.lookup(RepositorySystem)
def rss = session.repositorySession
def repos = project.remoteProjectRepositories
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')

def words = { String s -> (s ?: '').readLines().collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }.collectMany { it.split(/[\s,]+/) as List } }
List<String> roots = words(androidDependencies)
List<String> globalExcl = words(binding.hasVariable('androidExclusions') ? androidExclusions : '')

Map<String, String> managed = [:]
project.dependencyManagement?.dependencies?.each { managed["${it.groupId}:${it.artifactId}".toString()] = it.version }
// What Maven already resolved for the project stays as Maven chose it. Compile/provided/runtime ones
// are simply skipped by the walk; test-scoped ones (e.g. guava via robolectric) are walked at Maven's
// version and their file is added again at system scope, so main code compiles against them too.
Map<String, Object> present = [:], testOnly = [:]
project.artifacts.each { (it.scope == 'test' ? testOnly : present)["${it.groupId}:${it.artifactId}".toString()] = it }
testOnly.each { k, art -> if (!managed[k]) managed[k] = art.version }

// Jetifier (the library AGP uses for android.enableJetifier): maps support-library coordinates to
// AndroidX ones in the graph, and rewrites AARs whose classes or res still use android.support.*
def jetifier = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null).createProcessor3(
        com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, true, null)
def toAndroidX = { String g, String a, String v ->
    if (!(g.startsWith('com.android.support') || g.startsWith('android.arch.'))) return null
    String m = jetifier.mapDependency("$g:$a:$v".toString())
    return m ? m.split(':') : null
}
def excluded = { Collection<String> ex, String g, String a ->
    ex.any { String p -> def (pg, pa) = p.split(':'); (pg == '*' || pg == g) && (pa == '*' || pa == a) }
}
def resolveVersion = { String g, String a, String v ->
    if (!(v.startsWith('[') || v.startsWith('('))) return v
    def r = repoSystem.resolveVersionRange(rss, new VersionRangeRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
    if (r.highestVersion == null) throw new IllegalStateException("no version of $g:$a matches $v")
    return r.highestVersion.toString()
}
def resolveFile = { String g, String a, String ext, String v ->
    repoSystem.resolveArtifact(rss, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
}
def packagingOf = { File pom ->
    def doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pom)
    def kids = doc.documentElement.childNodes
    for (int i = 0; i < kids.length; i++) if (kids.item(i).nodeName == 'packaging') return kids.item(i).textContent.trim()
    return 'jar'
}

// ---- 1. graph walk. Conflicts are settled like Gradle does (highest requested version wins, which
// is what Android libraries are built and tested with), not nearest-wins like Maven: walk, take
// the highest version seen per group:artifact, walk again with those, until nothing changes.
// Versions in <dependencyManagement> are fixed (they also stop the walk's own upgrades).
def cmpVersion = { String x, String y -> new org.apache.maven.artifact.versioning.ComparableVersion(x) <=> new org.apache.maven.artifact.versioning.ComparableVersion(y) }
Map<String, String> chosen = [:]
Map<String, Map> selected
List<String> problems
Map<String, Object> descCache = [:]
Set<String> jetified = new TreeSet<>()
for (int round = 1; ; round++) {
    selected = new LinkedHashMap<>()
    problems = []
    Map<String, String> highest = [:]
    def queue = new ArrayDeque<Map>()
    roots.each { c -> def p = c.split(':'); queue.add([g: p[0], a: p[1], v: p[2], excl: new LinkedHashSet(globalExcl), via: 'pom.xml']) }
    while (!queue.isEmpty()) {
        Map n = queue.poll()
        String key = "${n.g}:${n.a}"
        if (present.containsKey(key)) continue
        String requested = managed[key] ? null : resolveVersion(n.g, n.a, n.v)
        if (requested && (!highest[key] || cmpVersion(requested, highest[key]) > 0)) highest[key] = requested
        if (selected.containsKey(key)) continue
        n.v = managed[key] ? resolveVersion(n.g, n.a, managed[key]) : (chosen[key] ?: requested)
        selected[key] = n
        String dk = "$key:${n.v}"
        if (!descCache.containsKey(dk)) {
            try {
                descCache[dk] = repoSystem.readArtifactDescriptor(rss, new ArtifactDescriptorRequest(new DefaultArtifact(n.g, n.a, 'jar', n.v), repos, null))
            } catch (Exception e) {
                descCache[dk] = null
            }
        }
        def desc = descCache[dk]
        if (desc == null) {
            problems << "$dk (wanted by ${n.via}): POM not resolvable - pin a served version in <dependencyManagement>"
            continue
        }
        desc.dependencies.each { d ->
            if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
            def da = d.artifact
            String g = da.groupId, a = da.artifactId, v = da.version
            def mapped = toAndroidX(g, a, v)
            if (mapped) { (g, a, v) = mapped; jetified << "$g:$a <- ${da.groupId}:${da.artifactId}:${da.version}".toString() }
            if (excluded(n.excl, g, a)) return
            def ex = new LinkedHashSet(n.excl)
            d.exclusions.each { ex << "${it.groupId}:${it.artifactId}".toString() }
            queue.add([g: g, a: a, v: v, excl: ex, via: dk])
        }
    }
    Map<String, String> next = highest.findAll { k, v -> !managed[k] }
    if (next == chosen.subMap(next.keySet()) && chosen.keySet() == next.keySet()) break
    if (round > 20) throw new IllegalStateException('version resolution does not converge')
    chosen = next
}
if (problems) throw new IllegalStateException("Android dependency graph:\n  " + problems.join('\n  '))

// ---- 2. fetch, unpack, add to the class path
// AARs built by AGP 4+ hold aapt2-only syntax in res/values*/: the <id name=".."/> shorthand, and
// format="" on <attr name="android:..."/> inside declare-styleable (aapt v1: 'already defined').
def fixRes = { File res ->
    res.listFiles()?.findAll { it.directory && it.name.startsWith('values') }?.each { File d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { File f ->
            String t = f.getText('UTF-8')
            String u = t.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
                        .replaceAll(/<attr\b[^>]*>/) { String tag -> tag.contains('name="android:') ? tag.replaceAll(/\s+format="[^"]*"/, '') : tag }
            if (u != t) f.setText(u, 'UTF-8')
        }
    }
}
def unpack = { File aar, File dir ->
    File stamp = new File(dir, '.unpacked')
    if (stamp.exists() && stamp.lastModified() >= aar.lastModified()) return
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aar).withCloseable { z ->
        z.entries().each { e ->
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
        }
    }
    fixRes(new File(dir, 'res'))
    stamp.text = aar.path
}
def addSystemDep = { String g, String a, String v, File f, String classifier ->
    def d = new org.apache.maven.model.Dependency()
    d.groupId = g; d.artifactId = a; d.version = v; d.scope = 'system'; d.systemPath = f.absolutePath
    if (classifier) d.classifier = classifier
    project.model.addDependency(d)
}
List<Map> libs = []   // AARs in graph order: [key, dir, pkg]
// does an AAR (classes in its jars, or its XML) use android.support.* and not yet androidx.*?
def usesSupportLib = { File aar ->
    boolean support = false, androidx = false
    new ZipFile(aar).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || !(e.name.endsWith('.jar') || e.name.endsWith('.xml'))) return
            byte[] b = z.getInputStream(e).bytes
            if (e.name.endsWith('.jar')) {   // class names sit in the class files' constant pools
                def jz = new java.util.zip.ZipInputStream(new ByteArrayInputStream(b))
                for (def je = jz.nextEntry; je != null; je = jz.nextEntry) {
                    String t = new String(jz.readAllBytes(), 'ISO-8859-1')
                    support |= t.contains('android/support/'); androidx |= t.contains('androidx/')
                }
            } else {
                String t = new String(b, 'UTF-8')
                support |= t.contains('android.support.'); androidx |= t.contains('androidx.')
            }
        }
    }
    support && !androidx
}
List<String> jetifiedAars = []
def addAar = { String g, String a, String v, File aar ->
    File dir = new File(aarRoot, "$g/$a-$v")
    // like AGP: AndroidX libraries (which keep some android.support.v4.* names on purpose) are left alone
    if (!new File(dir, '.unpacked').exists() && !g.startsWith('androidx.') && !g.startsWith('com.google.android.material') && usesSupportLib(aar)) {
        File out = new File(target, "jetified/$g/$a-${v}.aar"); out.parentFile.mkdirs(); out.delete()
        jetifier.transform2([new com.android.tools.build.jetifier.processor.FileMapping(aar, out)] as Set, true, true)
        if (out.exists() && !usesSupportLib(out)) { jetifiedAars << "$g:$a:$v".toString(); aar = out }
    }
    unpack(aar, dir)
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) addSystemDep(g, a, v, classes, null)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { addSystemDep(g, a, v, it, 'libs-' + it.name.replace('.jar', '')) }
    String pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
    File res = new File(dir, 'res')
    libs << [key: "$g:$a:$v", dir: dir, pkg: pkg, res: (res.isDirectory() && res.list().length > 0) ? res : null,
             assets: new File(dir, 'assets').isDirectory() ? new File(dir, 'assets') : null]
}
// AARs Maven resolved itself (typed aar in a POM it could read), e.g. androidx.test:monitor
Set<String> doneAars = new HashSet<>()
project.artifacts.findAll { it.type == 'aar' && it.file }.each { addAar(it.groupId, it.artifactId, it.version, it.file); doneAars << "${it.groupId}:${it.artifactId}".toString() }
int jars = 0
selected.values().each { n ->
    String packaging = packagingOf(resolveFile(n.g, n.a, 'pom', n.v))
    if (packaging == 'pom') return
    if (packaging == 'aar') { if (doneAars.add("${n.g}:${n.a}".toString())) addAar(n.g, n.a, n.v, resolveFile(n.g, n.a, 'aar', n.v)); return }
    def t = testOnly["${n.g}:${n.a}".toString()]
    addSystemDep(n.g, n.a, n.v, t && t.type != 'aar' ? t.file : resolveFile(n.g, n.a, 'jar', n.v), null); jars++
}
// make Maven re-resolve the project's dependencies before the next mojo
project.setResolvedArtifacts(null)
project.setDependencyArtifacts(null)
new File(target, 'android').mkdirs()
new File(target, 'android/dependencies.txt').text = selected.values().collect { "${it.g}:${it.a}:${it.v}   <- ${it.via}" }.join('\n') + '\n'
if (jetified) log.info("jetifier: dependencies mapped to AndroidX: " + jetified.join(', '))
if (jetifiedAars) log.info("jetifier: rewrote android.support references in " + jetifiedAars.join(', '))
log.info("android-deps: ${selected.size()} artifacts from the graph (${libs.size()} AARs, $jars jars) in ${System.currentTimeMillis() - t0} ms; list in target/android/dependencies.txt")

// ---- 3. aapt
long t1 = System.currentTimeMillis()
String aapt = System.getenv('AAPT') ?: 'aapt'
String frameworkRes = binding.hasVariable('frameworkRes') ? frameworkRes : '/usr/share/android-framework-res/framework-res.apk'
File srcManifest = new File(base, 'src/main/AndroidManifest.xml')
File manifest = new File(target, 'android/AndroidManifest.xml')
File srcRes = new File(base, 'src/main/res')
// aapt v1 knows no 'navigation' resource type: copy the app's res to target/android/res with
// navigation*/ moved to xml*/ and @navigation/ rewritten to @xml/; R.navigation is added back below.
File appRes = new File(target, 'android/res')
appRes.deleteDir()
Set<String> navNames = new TreeSet<>()
srcRes.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    String rel = srcRes.toPath().relativize(f.toPath()).toString()
    String dirName = rel.contains('/') ? rel.substring(0, rel.indexOf('/')) : ''
    boolean nav = dirName == 'navigation' || dirName.startsWith('navigation-')
    File out = new File(appRes, nav ? 'xml' + rel.substring('navigation'.length()) : rel)
    out.parentFile.mkdirs()
    if (nav) navNames << f.name.replaceAll(/\.xml$/, '')
    if (f.name.endsWith('.xml')) out.text = f.getText('UTF-8').replace('@navigation/', '@xml/')
    else out.bytes = f.bytes
}
File appAssets = new File(base, 'src/main/assets')
File gen = new File(target, 'generated-sources/r')
File apk = new File(target, 'android/resources.ap_')
gen.deleteDir(); gen.mkdirs()
String appPkg = (srcManifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find(); it.group(1) }
// A small manifest merge (AGP's merger does far more): the <application> components, meta-data and
// <uses-permission> of every AAR are added to the app's manifest (same-named elements get the
// missing children, e.g. Firebase's ComponentDiscoveryService meta-data), ${applicationId} is
// replaced. Robolectric then installs the libraries' ContentProviders (androidx.startup, Firebase,
// WorkManager, ...) as on a device. -DmergeLibraryManifests=false keeps the app's manifest alone.
boolean mergeManifests = !'false'.equals(System.getProperty('mergeLibraryManifests', binding.hasVariable('mergeLibraryManifests') ? mergeLibraryManifests : 'true'))
String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def appDoc = dbf.newDocumentBuilder().parse(srcManifest)
def elements = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE } }
def sameChild = { parent, el -> elements(parent).find { it.tagName == el.tagName && it.getAttributeNS(ANDROID_NS, 'name') == el.getAttributeNS(ANDROID_NS, 'name') } }
def appApplication = elements(appDoc.documentElement).find { it.tagName == 'application' }
List<String> merged = []
if (mergeManifests) libs.each { lib ->
    File lm = new File(lib.dir, 'AndroidManifest.xml')
    if (!lm.exists()) return
    def libRoot = dbf.newDocumentBuilder().parse(lm).documentElement
    elements(libRoot).each { el ->
        if (el.tagName in ['uses-permission', 'uses-permission-sdk-23'] && !sameChild(appDoc.documentElement, el))
            appDoc.documentElement.insertBefore(appDoc.importNode(el, true), appApplication)
        if (el.tagName != 'application') return
        elements(el).each { comp ->
            def have = sameChild(appApplication, comp)
            if (have == null) { appApplication.appendChild(appDoc.importNode(comp, true)); merged << lib.key }
            else elements(comp).each { sub -> if (!sameChild(have, sub)) have.appendChild(appDoc.importNode(sub, true)) }
        }
    }
}
def fixIds
fixIds = { node ->
    if (node.attributes) (0..<node.attributes.length).each { def a = node.attributes.item(it); if (a.value.contains('${applicationId}')) a.value = a.value.replace('${applicationId}', appPkg) }
    elements(node).each { fixIds(it) }
}
fixIds(appDoc.documentElement)
manifest.parentFile.mkdirs()
def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, 'yes')
tf.transform(new javax.xml.transform.dom.DOMSource(appDoc), new javax.xml.transform.stream.StreamResult(manifest))
if (merged) log.info("manifest: merged components of ${merged.unique().size()} libraries into target/android/AndroidManifest.xml")
// Library R classes are written from each AAR's R.txt with the ids of the app's R.txt (as AGP does):
// aapt's own --extra-packages would copy the whole table into every package (10x slower, 90 MB of R.java).
// Only AARs that have res/ but no R.txt fall back to --extra-packages.
List<String> extra = libs.findAll { it.res && it.pkg && it.pkg != appPkg && !new File(it.dir, 'R.txt').exists() }.collect { it.pkg }.unique()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', manifest.path, '-I', frameworkRes, '-J', gen.path, '-F', apk.path,
           '--output-text-symbols', new File(target, 'android').path]
// aapt v1 rejects @id/x used in a file before that file's @+id/x (aapt2 accepts it): declare every
// @+id of the app and of the libraries up front, in a last, lowest-priority res dir.
File idsRes = new File(target, 'android/res-ids')
idsRes.deleteDir(); new File(idsRes, 'values').mkdirs()
Set<String> plusIds = new TreeSet<>()
([appRes] + libs.findAll { it.res }.collect { it.res }).each { File r ->
    r.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
        if (f.name.endsWith('.xml') && !f.parentFile.name.startsWith('values')) (f.getText('UTF-8') =~ /@\+id\/([A-Za-z0-9_.]+)/).each { plusIds << it[1] }
    }
}
new File(idsRes, 'values/ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        plusIds.collect { "    <item type=\"id\" name=\"$it\" />\n" }.join('') + '</resources>\n'
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
cmd += ['-S', idsRes.path]
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
libs.findAll { it.assets }.each { cmd += ['-A', it.assets.path] }
if (extra) cmd += ['--extra-packages', extra.join(':')]
def runAapt = { List<String> c, String what ->
    new File(target, "android/aapt-${what}.txt").text = c.join(' \\\n  ') + '\n'
    def proc = new ProcessBuilder(c.collect { it.toString() }).redirectErrorStream(true).start()
    String out = proc.inputStream.text
    int rc = proc.waitFor()
    if (out.trim()) log.info("aapt ($what):\n" + out.readLines().take(200).join('\n'))
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code $rc (command in target/android/aapt-${what}.txt)")
}
// aapt v1 aborts ("First type is not attr!") unless type id 0x01 is attr or unused. When the app's
// public.xml pins attr elsewhere (aapt2 numbering, e.g. 0x7f03....), every other type must be pinned
// too, so that none falls into 0x01: a first pass without public.xml lists the types, then one
// resource of each unpinned type is pinned at entry 0 of a free type id (ids >= 2, aapt2's order).
File publicXml = new File(appRes, 'values/public.xml')
Map<String, Integer> pinned = [:]
if (publicXml.exists()) (publicXml.text =~ /<public\b[^>]*>/).each { String tag ->
    def t = tag =~ /type="([^"]+)"/; def i = tag =~ /id="0x([0-9a-fA-F]+)"/
    if (t.find() && i.find()) pinned[t.group(1)] = (Integer.parseInt(i.group(1), 16) >> 16) & 0xff
}
if (pinned && pinned['attr'] != 1) {
    File probe = new File(target, 'android/probe'); probe.deleteDir(); probe.mkdirs()
    File aside = new File(target, 'android/public.xml.aside'); publicXml.renameTo(aside)
    List<String> c1 = cmd.findAll { true }
    int fi = c1.indexOf('-F'); c1.remove(fi); c1.remove(fi)
    int ji = c1.indexOf('-J'); c1.set(ji + 1, probe.path)
    int oi = c1.indexOf('--output-text-symbols'); c1.set(oi + 1, probe.path)
    runAapt(c1, 'probe')
    aside.renameTo(publicXml)
    Map<String, String> firstOfType = new TreeMap<>()
    // R.txt writes '.' in names as '_': take a name without '_' (style names are the ones with dots)
    new File(probe, 'R.txt').eachLine { String l ->
        def p = l.split(' ')
        if (p[0] == 'int' && p[1] != 'styleable' && !firstOfType.containsKey(p[1]) && (p[1] != 'style' || !p[2].contains('_'))) firstOfType[p[1]] = p[2]
    }
    List<String> order = ['anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'fraction', 'id', 'integer',
                          'interpolator', 'layout', 'menu', 'mipmap', 'navigation', 'plurals', 'raw', 'string', 'style', 'transition', 'xml']
    Set<Integer> used = new HashSet<>(pinned.values()); used << 1
    int next = 2
    StringBuilder sb = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    (order.findAll { firstOfType.containsKey(it) } + (firstOfType.keySet() - order)).each { String type ->
        if (pinned.containsKey(type)) return
        while (used.contains(next)) next++
        used << next
        sb << String.format('    <public type="%s" name="%s" id="0x7f%02x0000" />\n', type, firstOfType[type], next)
    }
    new File(appRes, 'values/public_types_generated.xml').text = sb.append('</resources>\n').toString()
}
runAapt(cmd, 'command')
if (navNames) {   // R.navigation.<graph> = the id aapt gave it as R.xml.<graph>
    def ids = new File(target, 'android/R.txt').readLines().collect { it.split(' ') }.findAll { it[1] == 'xml' && it[2] in navNames }
    File rJava = new File(gen, appPkg.replace('.', '/') + '/R.java')
    String navClass = '  public static final class navigation {\n' + ids.collect { "    public static final int ${it[2]}=${it[3]};\n" }.join('') + '  }\n'
    String r = rJava.text
    rJava.text = r.substring(0, r.lastIndexOf('}')) + navClass + '}\n'
}
Map<String, String> appSymbols = [:]   // 'type name' -> value, from the final table
new File(target, 'android/R.txt').eachLine { String l ->
    int a = l.indexOf(' '), b = l.indexOf(' ', a + 1), c = l.indexOf(' ', b + 1)
    appSymbols[l.substring(a + 1, c)] = l.substring(c + 1)
}
Map<String, Map<String, Map<String, String>>> libR = new TreeMap<>()   // pkg -> type -> name -> java decl
int missingSymbols = 0
libs.findAll { it.pkg && it.pkg != appPkg && new File(it.dir, 'R.txt').exists() }.each { lib ->
    def byType = libR.computeIfAbsent(lib.pkg) { new TreeMap<>() }
    new File(lib.dir, 'R.txt').eachLine { String l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m.find()) return
        String jt = m.group(1), type = m.group(2), name = m.group(3)
        String v = appSymbols["$type $name".toString()]
        if (v == null) { missingSymbols++; v = jt == 'int' ? '0' : '{ }' }
        byType.computeIfAbsent(type) { new TreeMap<>() }[name] = "    public static ${jt} ${name} = ${v};\n".toString()
    }
}
libR.each { String pkg, Map<String, Map<String, String>> byType ->
    File f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "/* Generated by tools/android-deps.groovy from the library's R.txt and the app's R.txt. */\n"
        w << "package $pkg;\n\npublic final class R {\n  private R() {}\n"
        byType.each { type, fields -> w << "  public static final class $type {\n    private $type() {}\n"; fields.values().each { w << it }; w << '  }\n' }
        w << '}\n'
    }
}
if (missingSymbols) log.warn("aapt: $missingSymbols library R.txt symbols are not in the final table (set to 0)")
// the app's own other packages (licences, downloads) use R of their package: the app's table
words(binding.hasVariable('appRPackages') ? appRPackages : '').each { String pkg ->
    File rApp = new File(gen, appPkg.replace('.', '/') + '/R.java')
    File f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = rApp.text.replaceFirst(/package\s+[\w.]+;/, "package $pkg;")
}
File buildConfig = new File(gen, appPkg.replace('.', '/') + '/BuildConfig.java')
buildConfig.text = """/* Generated by tools/android-deps.groovy from the pom's app.* properties. */
package $appPkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$appPkg";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "${project.properties['app.versionName']}";
  public static final int VERSION_CODE = ${project.properties['app.versionCode']};
  public static final String BASE_URL = "${System.getProperty('app.baseUrl', project.properties['app.baseUrl'])}";
}
"""
project.addCompileSourceRoot(gen.path)
log.info("aapt: ${apk.name} + R for $appPkg, ${libR.size()} library packages from R.txt, ${extra.size()} via --extra-packages, in ${System.currentTimeMillis() - t1} ms")

// ---- 4. Robolectric's build-system properties (binary resources mode)
File cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_merged_assets=${appAssets.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPkg}
"""

// ---- 6. the sources that compile: src/main/java less the exclusion list
File javaSrc = new File(base, 'src/main/java')
File buildSrc = new File(target, 'build-src')
boolean ignore = 'true'.equals(System.getProperty('ignoreExclusions', project.properties['ignoreExclusions'] ?: 'false'))
Set<String> excludedFiles = new HashSet<>()
File listFile = new File(exclusionList).absolute ? new File(exclusionList) : new File(base, exclusionList)
if (!ignore && listFile.exists()) listFile.eachLine { String l -> l = l.replaceAll(/#.*/, '').trim(); if (l) excludedFiles << l }
Set<String> unknown = new TreeSet<>(excludedFiles)
buildSrc.deleteDir()
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    String rel = javaSrc.toPath().relativize(f.toPath()).toString()
    unknown.remove(rel)
    if (excludedFiles.contains(rel)) return
    File out = new File(buildSrc, rel); out.parentFile.mkdirs(); out.bytes = f.bytes
}
if (unknown) throw new IllegalStateException("${exclusionList} names files that do not exist: " + unknown.join(', '))
words(binding.hasVariable('extraSources') ? extraSources : '').each { File d = new File(base, it); if (d.isDirectory()) project.addCompileSourceRoot(d.path) }
words(binding.hasVariable('extraTestSources') ? extraTestSources : '').each { File d = new File(base, it); if (d.isDirectory()) project.addTestCompileSourceRoot(d.path) }
project.compileSourceRoots.remove(javaSrc.path)
project.compileSourceRoots.remove(javaSrc.absolutePath)
project.addCompileSourceRoot(buildSrc.path)
log.info(ignore ? "sources: every file of src/main/java (exclusion list ignored)" : "sources: src/main/java less ${excludedFiles.size()} files of ${exclusionList}")
