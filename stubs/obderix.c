/*
 * Stand-in for the printer maker's native library "obderix" and for its card printers.
 *
 * Neither can be had here, so this plain C file takes their place for the SDK's tests and
 * examples: it exports the functions the Java code calls, and keeps each printer's state in
 * memory for the life of the process. The printers are read from a text file, the path in
 * OBDERIX_PRINTERS or else stubs/printers.txt, one a line:
 *   name;Model code;Mark code;serial number;IP (empty when local);cards in feeder;words...
 * where the words say what the printer has (retransfer, flip, mag, jis, smart, contactless,
 * scanner, laminator, laminator2, lcd, lock, kineclipse, ethernet, wifi) and its condition
 * (cover-open). No network traffic, no threads, no real device.
 */
#include <stdarg.h>
#include <stddef.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include <time.h>
#include <wchar.h>

#define VERSION "1.0.0-stand-in"
#define FW_VERSION "F1.00"
#define SCANNER_FW_VERSION "S1.00"

/* ReturnCode values of the SDK. */
enum {
    RC_OK = 0, RC_EUNDEFINED = -1, RC_EUNSUPPORTED = -5, RC_EPARAMS = -6, RC_ETIMEOUT = -7, RC_SESSION_EBUSY = -11,
    RC_PRINT_NEEDACTION = -21, RC_PRINT_WAITCARDINSERT = -23, RC_PRINT_WAITCARDEJECT = -24,
    RC_PRINT_EDATA = -20, RC_PRINT_ENOIMAGE = -26, RC_LAM_EDEVICE = -41, RC_LAM_EVALUE = -43,
    RC_MAG_EDATA = -51, RC_MAG_EBLANK = -52, RC_PRINTER_ENOCOM = -60, RC_PRINTER_EREPLY = -61,
    RC_CARD_ERROR = -200, RC_CARD_EINSERTION = -201, RC_SMART_ENOCARD = -302, RC_SYSTEM_EFILE = -502,
    RC_SVC_NO_EVENT = -10004, RC_SVC_EEVENT = -10005, RC_SVC_EACTION = -10006
};

/* Values of the SDK's enums that the stand-in acts on. */
enum { TRAY_FEEDER = 0x1, TRAY_MANUAL = 0x2, OUT_STANDARD = 0x1, OUT_MANUAL = 0x4, OUT_ERROR = 0x8 };
enum { POS_EJECT = 3, POS_REJECT = 4, POS_SCAN = 7 };
enum { STAGE_NONE = 0x30, STAGE_INSERT = 0x31, STAGE_PRINTING = 0x32, STAGE_EJECT = 0x33 };
enum { KEY_DUPLEX = 0x13, KEY_RIBBON = 0x34, KEY_RWCARD = 0x35, SETTINGS = 0x93 };
enum { RIBBON_YMCKO = 0x00, RIBBON_YMCKK = 0x3E9, RIBBON_CLEAR = 0x7D0 };
enum { ACTION_OK = 0x1, ACTION_RETRY = 0x2, ACTION_CANCEL = 0x4 };
enum { LAMINATOR_SPEED = 10, LAMINATOR_TEMPERATURE = 170 }; /* a laminator's defaults */
enum { PANELS = 7, MAX_PRINTERS = 32, MAX_HANDLES = 256, MAX_FORCED = 64 };

/* Structures shared with the Java side: same fields, same order and sizes as the JNA classes. */
typedef struct {
    char id[128], name[128], display_name[128], uri[128];
    int mark, model;
    unsigned char supervised, online;
    char driver_version[32];
} device_t;

typedef struct {
    int version, pid;
    char product_name[128], serial_number[128], host_name[32], ip[32];
    unsigned char dhcp;
    int oem;
} netdevice_t;

typedef struct {
    char name[128];
    int type, mark;
    char mark_name[32];
    int model;
    char model_name[64];
    int model_id;
    char fw_version[32], serial_number[32], print_head_kit_number[32], zone[16];
    unsigned char flip, ethernet, wifi, laminator, laminator2, mag, jis, smart, contactless, lcd, kineclipse,
        lock, scanner;
    int insertion_caps, ejection_caps, rejection_caps;
    char lcd_fw_version[32], lcd_graph_version[32], scanner_fw_version[32];
} printer_info_t;

typedef struct {
    char description[64], zone[16];
    int type, capacity, remaining, progress;
    char product_code[32];
    int batch_number;
    char build_at[32], serial_number[32], internal_code[32];
} ribbon_info_t;

typedef struct {
    int total_card_count, card_count, before_warning, before_warranty_lost, at_last_cleaning,
        regular_cleanings, advanced_cleanings, head_under_warranty, warning_threshold, warranty_lost_threshold;
} cleaning_info_t;

typedef struct {
    int words[8]; /* config, information, warning, error, four extensions */
    short session;
} status_t;

typedef struct {
    char tracks[3][256];
    int formats[3];
    int coercivity;
    int results[3];
    unsigned char encode[3];
} mag_tracks_t;

typedef struct {
    char fw_version[16], serial_number[16], cpu_serial_number[16], zone[16];
    unsigned char stand_alone;
    int laminated_sides, inserted_cards, mode;
    unsigned char first_patch_front;
    int default_front_speed, default_back_speed, default_temperature, speed[2], temperature[2];
} laminator_info_t;

typedef struct {
    char description[64], zone[8];
    int type;
    char product_code[32];
    int capacity, remaining;
    char build_date[32], serial_number[32], internal_code[32], batch_number[32];
} laminator_film_t;

typedef struct {
    unsigned char hardware, card_position, printer, encoder, memory[2], data[2], option_unit, total_prints[3],
        color_control[3], mag_rom[4], heat_roller_rom[4], ic_tag[8], reserved[10], standby, ribbon_remainder,
        film_remainder, reserved2[16];
    unsigned char sense[22];
} avansia_status_t;

typedef struct {
    unsigned char configuration[2], ribbon_setting, ribbon_panel, reserved1, memory_mode, printer_setting, reserved2;
    short sizes[13];
    char base_revision[4], main_revision[4], serial_number[8];
    char printer_id;
} system_info_t;

/* The stand-in's own state. */
typedef struct {
    unsigned char *data;
    int size;
} blob_t;

typedef struct {
    int present, position, encoder, coercivity;
    char tracks[3][256];
    int formats[3];
    blob_t faces[2];
} card_t;

typedef struct {
    int sides, cards, mode, first_patch_front, speed[2], temperature[2];
} laminator_t;

struct handle;

typedef struct {
    char name[128], serial[32], ip[32];
    int model, mark, feeder_cards;
    int retransfer, flip, mag, jis, smart, contactless, scanner, laminator, laminator2, lcd, lock, kineclipse,
        ethernet, wifi, cover_open;
    card_t card;
    int input_tray, output_tray, error_tray, feeder, error_management, bezel_behavior, bezel_delay, bezel_offset;
    int printed, ribbon_used, card_side, stage;
    struct handle *reserved_by, *pending;
    time_t reserved_until;
    int scan_options[6];
    blob_t scans[4];
    laminator_t laminators[2];
    int parallel_mode;
} printer_t;

typedef struct handle {
    int used, mode, session_management, auto_eject, request_len;
    printer_t *p;
    char *settings[SETTINGS];
    char *forced_keys[MAX_FORCED], *forced_values[MAX_FORCED];
    int forced_count;
    blob_t panels[2][PANELS];
    char prnlog[512], request[256];
} handle_t;

static printer_t printers[MAX_PRINTERS];
static int printer_count = -1;
static handle_t handles[MAX_HANDLES];

/* Logging, as the SDK sets it. */
static int log_level = 3;
static int log_console;
static char log_dir[512];

static void log_line(int level, const char *fmt, ...)
{
    static const char *names[] = { "TRACE", "DEBUG", "INFO", "WARNING", "ERROR" };
    char msg[512], path[600];
    va_list ap;
    if (level < log_level)
        return;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    if (log_console)
        fprintf(stderr, "[obderix] %s %s\n", names[level], msg);
    if (log_dir[0]) {
        snprintf(path, sizeof path, "%s/obderix.log", log_dir);
        FILE *f = fopen(path, "a");
        if (f) {
            fprintf(f, "%ld %s %s\n", (long) time(NULL), names[level], msg);
            fclose(f);
        }
    }
}

void obderix_log_set_level(int level) { log_level = level; }

void obderix_log_set_console(unsigned char enabled) { log_console = enabled; }

void obderix_log_set_path(const char *path) { snprintf(log_dir, sizeof log_dir, "%s", path ? path : ""); }

const char *obderix_version(void) { return VERSION; }

/* The printers file. */
static const struct { const char *word; size_t offset; } WORDS[] = {
    { "retransfer", offsetof(printer_t, retransfer) }, { "flip", offsetof(printer_t, flip) },
    { "mag", offsetof(printer_t, mag) }, { "jis", offsetof(printer_t, jis) },
    { "smart", offsetof(printer_t, smart) }, { "contactless", offsetof(printer_t, contactless) },
    { "scanner", offsetof(printer_t, scanner) }, { "laminator", offsetof(printer_t, laminator) },
    { "laminator2", offsetof(printer_t, laminator2) }, { "lcd", offsetof(printer_t, lcd) },
    { "lock", offsetof(printer_t, lock) }, { "kineclipse", offsetof(printer_t, kineclipse) },
    { "ethernet", offsetof(printer_t, ethernet) }, { "wifi", offsetof(printer_t, wifi) },
    { "cover-open", offsetof(printer_t, cover_open) },
};

static void load(void)
{
    char line[1024];
    const char *path = getenv("OBDERIX_PRINTERS");
    FILE *f;
    if (printer_count >= 0)
        return;
    printer_count = 0;
    f = fopen(path && *path ? path : "stubs/printers.txt", "r");
    if (!f)
        return;
    while (printer_count < MAX_PRINTERS && fgets(line, sizeof line, f)) {
        char *fields[32], *s = line;
        int n = 0, i, j;
        printer_t *p = &printers[printer_count];
        line[strcspn(line, "\r\n")] = 0;
        if (!line[0] || line[0] == '#')
            continue;
        while (n < 32) {
            fields[n++] = s;
            s = strchr(s, ';');
            if (!s)
                break;
            *s++ = 0;
        }
        if (n < 6)
            continue;
        memset(p, 0, sizeof *p);
        snprintf(p->name, sizeof p->name, "%s", fields[0]);
        p->model = atoi(fields[1]);
        p->mark = atoi(fields[2]);
        snprintf(p->serial, sizeof p->serial, "%s", fields[3]);
        snprintf(p->ip, sizeof p->ip, "%s", fields[4]);
        p->feeder_cards = atoi(fields[5]);
        for (i = 6; i < n; i++)
            for (j = 0; j < (int) (sizeof WORDS / sizeof WORDS[0]); j++)
                if (!strcmp(fields[i], WORDS[j].word))
                    *(int *) ((char *) p + WORDS[j].offset) = 1;
        p->input_tray = TRAY_FEEDER;
        p->output_tray = OUT_STANDARD;
        p->error_tray = OUT_ERROR;
        p->feeder = 1;
        p->bezel_behavior = 1;
        p->stage = STAGE_NONE;
        p->card_side = 0x30;
        p->scan_options[0] = 1012; /* a card at 300 dpi */
        p->scan_options[1] = 638;
        p->scan_options[2] = 300;
        for (i = 0; i < 2; i++) {
            laminator_t *l = &p->laminators[i];
            l->mode = 2; /* front patch */
            l->first_patch_front = 1;
            l->speed[0] = l->speed[1] = LAMINATOR_SPEED;
            l->temperature[0] = l->temperature[1] = LAMINATOR_TEMPERATURE;
        }
        printer_count++;
    }
    fclose(f);
}

static void uri_of(const printer_t *p, char *buf, size_t size)
{
    if (p->ip[0])
        snprintf(buf, size, "socket://%s?type=obderix", p->ip);
    else
        snprintf(buf, size, "usb://Obderix/%s", p->serial);
}

int obderix_get_devices(device_t **list, ...)
{
    int i;
    load();
    *list = NULL;
    if (printer_count == 0)
        return 0;
    *list = calloc(printer_count, sizeof(device_t));
    for (i = 0; i < printer_count; i++) {
        device_t *d = &(*list)[i];
        snprintf(d->id, sizeof d->id, "%s", printers[i].serial);
        snprintf(d->name, sizeof d->name, "%s", printers[i].name);
        snprintf(d->display_name, sizeof d->display_name, "%s", printers[i].name);
        uri_of(&printers[i], d->uri, sizeof d->uri);
        d->mark = printers[i].mark;
        d->model = printers[i].model;
        d->online = 1;
        snprintf(d->driver_version, sizeof d->driver_version, "%s", VERSION);
    }
    return printer_count;
}

void obderix_free_devices(device_t *list) { free(list); }

int obderix_discovery_start(void (*callback)(netdevice_t *), void *user)
{
    int i;
    (void) user;
    load();
    for (i = 0; i < printer_count; i++) {
        netdevice_t d;
        if (!printers[i].ip[0])
            continue;
        memset(&d, 0, sizeof d);
        d.version = 1;
        d.pid = printers[i].model;
        snprintf(d.product_name, sizeof d.product_name, "%s", printers[i].name);
        snprintf(d.serial_number, sizeof d.serial_number, "%s", printers[i].serial);
        snprintf(d.host_name, sizeof d.host_name, "%s", printers[i].serial);
        snprintf(d.ip, sizeof d.ip, "%s", printers[i].ip);
        d.oem = printers[i].mark;
        if (callback)
            callback(&d);
    }
    return RC_OK;
}

void obderix_discovery_stop(void) {}

/* Handles: a slot of the table, checked on every call so a NULL or closed one never crashes. */
static handle_t *handle_of(void *h)
{
    char *c = h;
    if (c < (char *) handles || c >= (char *) (handles + MAX_HANDLES)
        || (c - (char *) handles) % sizeof(handle_t) != 0 || !((handle_t *) c)->used)
        return NULL;
    return (handle_t *) c;
}

#define HANDLE(h, c, fail) handle_t *c = handle_of(h); if (!c) return fail; printer_t *p = c->p; (void) p

static void blob_set(blob_t *b, const void *data, int size)
{
    free(b->data);
    b->data = NULL;
    b->size = 0;
    if (data && size > 0) {
        b->data = malloc(size);
        memcpy(b->data, data, size);
        b->size = size;
    }
}

static void clear_job(handle_t *c)
{
    int i, j;
    for (i = 0; i < SETTINGS; i++) {
        free(c->settings[i]);
        c->settings[i] = NULL;
    }
    for (i = 0; i < 2; i++)
        for (j = 0; j < PANELS; j++)
            blob_set(&c->panels[i][j], NULL, 0);
}

void *obderix_open_with_mode(const char *name, int mode)
{
    char uri[160];
    int i, j;
    load();
    for (i = 0; name && mode >= 0 && mode <= 2 && i < printer_count; i++) {
        uri_of(&printers[i], uri, sizeof uri);
        if (strcmp(name, printers[i].name) && strcmp(name, uri))
            continue;
        for (j = 0; j < MAX_HANDLES; j++) {
            handle_t *c = &handles[j];
            if (c->used)
                continue;
            memset(c, 0, sizeof *c);
            c->used = 1;
            c->p = &printers[i];
            c->mode = mode;
            c->auto_eject = 1;
            log_line(2, "open %s", name);
            return c;
        }
    }
    log_line(4, "open %s: no such printer", name ? name : "(null)");
    return NULL;
}

void obderix_close(void *h)
{
    int i;
    HANDLE(h, c, );
    if (p->reserved_by == c)
        p->reserved_by = NULL;
    if (p->pending == c) {
        p->pending = NULL;
        p->stage = STAGE_NONE;
    }
    clear_job(c);
    for (i = 0; i < c->forced_count; i++) {
        free(c->forced_keys[i]);
        free(c->forced_values[i]);
    }
    c->used = 0;
    log_line(2, "close %s", p->name);
}

int obderix_get_open_mode(void *h, int *mode)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    *mode = c->mode;
    return RC_OK;
}

/* Information. */
int obderix_get_info(void *h, printer_info_t *info)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    memset(info, 0, sizeof *info);
    snprintf(info->name, sizeof info->name, "%s", p->name);
    info->type = p->retransfer;
    info->mark = p->mark;
    snprintf(info->mark_name, sizeof info->mark_name, "%.*s", (int) strcspn(p->name, " "), p->name);
    info->model = info->model_id = p->model;
    snprintf(info->model_name, sizeof info->model_name, "%s", p->name);
    snprintf(info->fw_version, sizeof info->fw_version, "%s", FW_VERSION);
    snprintf(info->serial_number, sizeof info->serial_number, "%s", p->serial);
    info->flip = p->flip;
    info->ethernet = p->ethernet;
    info->wifi = p->wifi;
    info->laminator = p->laminator;
    info->laminator2 = p->laminator2;
    info->mag = p->mag;
    info->jis = p->jis;
    info->smart = p->smart;
    info->contactless = p->contactless;
    info->lcd = p->lcd;
    info->kineclipse = p->kineclipse;
    info->lock = p->lock;
    info->scanner = p->scanner;
    if (p->lcd)
        snprintf(info->lcd_fw_version, sizeof info->lcd_fw_version, "%s", FW_VERSION);
    if (p->scanner)
        snprintf(info->scanner_fw_version, sizeof info->scanner_fw_version, "%s", SCANNER_FW_VERSION);
    return RC_OK;
}

static void fill_ribbon(ribbon_info_t *info, const printer_t *p, const char *what, int type, int capacity, int used)
{
    memset(info, 0, sizeof *info);
    snprintf(info->description, sizeof info->description, "%s", what);
    info->type = type;
    info->capacity = capacity;
    info->remaining = used < capacity ? capacity - used : 0;
    info->progress = used;
    snprintf(info->serial_number, sizeof info->serial_number, "%s-%c", p->serial, what[0]);
}

int obderix_get_ribbon(void *h, ribbon_info_t *info)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (p->retransfer)
        fill_ribbon(info, p, "YMCKK ribbon", RIBBON_YMCKK, 500, p->ribbon_used);
    else
        fill_ribbon(info, p, "YMCKO ribbon", RIBBON_YMCKO, 250, p->ribbon_used);
    return RC_OK;
}

int obderix_get_retransfer_film(void *h, ribbon_info_t *info)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (!p->retransfer)
        return RC_EUNSUPPORTED;
    fill_ribbon(info, p, "Film for retransfer", RIBBON_CLEAR, 1000, p->ribbon_used);
    return RC_OK;
}

int obderix_get_cleaning(void *h, cleaning_info_t *info)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    memset(info, 0, sizeof *info);
    info->total_card_count = info->card_count = p->printed;
    info->warning_threshold = 1000;
    info->warranty_lost_threshold = 1500;
    info->before_warning = p->printed < 1000 ? 1000 - p->printed : 0;
    info->before_warranty_lost = p->printed < 1500 ? 1500 - p->printed : 0;
    info->head_under_warranty = p->printed < 1500;
    return RC_OK;
}

/* Status and state: the warning word holds the printer's condition. */
enum { WAR_COVER_OPEN = 2 * 32 + 0, WAR_FEEDER_EMPTY = 2 * 32 + 1 };

static int status_of(void *h, status_t *st)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    memset(st, 0, sizeof *st);
    if (p->cover_open)
        st->words[WAR_COVER_OPEN / 32] |= 1 << (WAR_COVER_OPEN % 32);
    if (p->feeder_cards == 0)
        st->words[WAR_FEEDER_EMPTY / 32] |= 1 << (WAR_FEEDER_EMPTY % 32);
    return RC_OK;
}

int obderix_status(void *h, status_t *st) { return status_of(h, st); }

int obderix_status_send_request(void *h, status_t *st) { return status_of(h, st); }

int obderix_status_enable(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    return RC_OK;
}

unsigned char obderix_status_is_on(const status_t *st, int flag)
{
    if (!st || flag < 0 || flag >= 8 * 32)
        return 0;
    return (st->words[flag / 32] >> (flag % 32)) & 1;
}

int obderix_status_to_string(const status_t *st, char *buf, int size)
{
    if (!st || !buf || size <= 0)
        return RC_EPARAMS;
    return snprintf(buf, size, "CFG=0x%08X INF=0x%08X WAR=0x%08X ERR=0x%08X EXT=0x%08X,0x%08X,0x%08X,0x%08X",
                    st->words[0], st->words[1], st->words[2], st->words[3], st->words[4], st->words[5],
                    st->words[6], st->words[7]);
}

int obderix_get_state(void *h, int *major, int *minor)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    *major = 2; /* WARNING */
    if (p->cover_open)
        *minor = 0x3A; /* DEF_COVER_OPEN */
    else if (p->feeder_cards == 0)
        *minor = 0x3B; /* DEF_FEEDER_EMPTY */
    else {
        *major = 1; /* READY */
        *minor = 0x06; /* PRINTER_READY */
    }
    return RC_OK;
}

/* Raw commands: "Rfv" asks the firmware version; anything else gets an error reply. */
static int reply(const char *request, int length, char *out, int size)
{
    while (length > 0 && (request[length - 1] == '\r' || request[length - 1] == '\n' || !request[length - 1]))
        length--;
    if (length != 3 || memcmp(request, "Rfv", 3) || !out || size <= 0)
        return RC_PRINTER_EREPLY;
    length = (int) strlen(FW_VERSION) < size ? (int) strlen(FW_VERSION) : size;
    memcpy(out, FW_VERSION, length);
    return length;
}

int obderix_commandt(void *h, const char *request, int reqlen, char *response, int reslen, int timeout)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    return request ? reply(request, reqlen, response, reslen) : RC_EPARAMS;
}

int obderix_writet(void *h, const char *data, int size, int timeout)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    if (!data || size <= 0 || size > (int) sizeof c->request)
        return RC_EPARAMS;
    memcpy(c->request, data, size);
    c->request_len = size;
    return size;
}

int obderix_readt(void *h, char *buffer, int size, int timeout)
{
    int n;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    if (!c->request_len)
        return RC_ETIMEOUT;
    n = reply(c->request, c->request_len, buffer, size);
    c->request_len = 0;
    return n;
}

/* Cards: a printer holds at most one. */
static void drop_card(printer_t *p)
{
    blob_set(&p->card.faces[0], NULL, 0);
    blob_set(&p->card.faces[1], NULL, 0);
    memset(&p->card, 0, sizeof p->card);
    if (p->stage == STAGE_EJECT)
        p->stage = STAGE_NONE;
}

/* Makes sure a card is held, taking one from the feeder when none is. */
static int need_card(printer_t *p)
{
    if (p->card.present)
        return RC_OK;
    if (p->feeder_cards <= 0)
        return RC_CARD_EINSERTION;
    p->feeder_cards--;
    p->card.present = 1;
    return RC_OK;
}

int obderix_insert(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (p->card.present)
        return RC_CARD_ERROR;
    if (p->stage == STAGE_INSERT) { /* a card put in by hand for the waiting job */
        p->card.present = 1;
        p->stage = STAGE_PRINTING;
        return RC_OK;
    }
    return need_card(p);
}

int obderix_eject(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (!p->card.present)
        return RC_CARD_ERROR;
    drop_card(p);
    return RC_OK;
}

int obderix_reject(void *h) { return obderix_eject(h); }

int obderix_set_card_pos(void *h, int pos)
{
    int rc;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (pos < 0 || pos > POS_SCAN)
        return RC_EPARAMS;
    if (pos == POS_EJECT || pos == POS_REJECT)
        return obderix_eject(h);
    if ((rc = need_card(p)) != RC_OK)
        return rc;
    p->card.position = pos;
    return RC_OK;
}

int obderix_clear_mechanical_errors(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    return RC_OK;
}

/* Values kept per printer and read back. */
#define KEPT(getter, setter, field)                                                                \
    int getter(void *h, int *value) { HANDLE(h, c, RC_PRINTER_ENOCOM); *value = p->field; return RC_OK; } \
    int setter(void *h, int value) { HANDLE(h, c, RC_PRINTER_ENOCOM); p->field = value; return RC_OK; }

KEPT(obderix_get_input_tray, obderix_set_input_tray, input_tray)
KEPT(obderix_get_output_tray, obderix_set_output_tray, output_tray)
KEPT(obderix_get_error_tray, obderix_set_error_tray, error_tray)
KEPT(obderix_get_feeder, obderix_set_feeder, feeder)
KEPT(obderix_get_error_management, obderix_set_error_management, error_management)
KEPT(obderix_bezel_get_behavior, obderix_bezel_set_behavior, bezel_behavior)
KEPT(obderix_bezel_get_delay, obderix_bezel_set_delay, bezel_delay)
KEPT(obderix_bezel_get_offset, obderix_bezel_set_offset, bezel_offset)

/* Sessions: one connection at a time may reserve a printer, for 45 s. */
int obderix_reserve(void *h, int session, int wait)
{
    time_t now = time(NULL);
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) session;
    (void) wait;
    if (p->reserved_by && p->reserved_by != c && now < p->reserved_until)
        return 0;
    p->reserved_by = c;
    p->reserved_until = now + 45;
    return (int) (c - handles) + 1;
}

int obderix_release(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (p->reserved_by && p->reserved_by != c && time(NULL) < p->reserved_until)
        return RC_SESSION_EBUSY;
    p->reserved_by = NULL;
    return RC_OK;
}

unsigned char obderix_get_session_management(void *h)
{
    HANDLE(h, c, 0);
    return c->session_management;
}

void obderix_set_session_management(void *h, unsigned char enabled)
{
    HANDLE(h, c, );
    c->session_management = enabled;
}

/* Firmware update and reset. */
static long file_size(const char *path)
{
    struct stat st;
    return path && stat(path, &st) == 0 && S_ISREG(st.st_mode) ? (long) st.st_size : -1;
}

int obderix_firmware_updatet(void *h, const char *path, int timeout)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    if (file_size(path) <= 0)
        return RC_SYSTEM_EFILE;
    log_line(2, "firmware of %s updated from %s", p->name, path);
    return RC_OK;
}

int obderix_firmware_updatebt(void *h, const unsigned char *data, int size, int timeout)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    return data && size > 0 ? RC_OK : RC_EPARAMS;
}

int obderix_reset(void *h, int timeout, unsigned char *data)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    drop_card(p);
    p->stage = STAGE_NONE;
    p->pending = NULL;
    if (data)
        *data = 0;
    return RC_OK;
}

/* Print sessions: one per connection. */
unsigned char obderix_print_set_auto_eject(void *h, unsigned char enabled)
{
    HANDLE(h, c, 0);
    c->auto_eject = enabled != 0;
    return 1;
}

unsigned char obderix_print_get_auto_eject(void *h)
{
    HANDLE(h, c, 0);
    return c->auto_eject;
}

/* Settings: text kept per session by SettingsKey value. */
static int set_text(handle_t *c, int key, const char *value)
{
    if (key < 0 || key >= SETTINGS || !value)
        return 0;
    free(c->settings[key]);
    c->settings[key] = strdup(value);
    return 1;
}

static int set_number(handle_t *c, int key, int value)
{
    char text[16];
    snprintf(text, sizeof text, "%d", value);
    return set_text(c, key, text);
}

static const char *get_text(handle_t *c, int key) { return key >= 0 && key < SETTINGS ? c->settings[key] : NULL; }

/* init loads the printer's default settings for a new job. */
static int init_job(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    clear_job(c);
    set_number(c, KEY_RIBBON, p->retransfer ? RIBBON_YMCKK : RIBBON_YMCKO);
    set_text(c, KEY_DUPLEX, "false");
    return RC_OK;
}

int obderix_print_init(void *h) { return init_job(h); }

int obderix_print_init_from_driver_settings(void *h) { return init_job(h); }

int obderix_print_init_with_ribbon(void *h, int ribbon)
{
    int rc = init_job(h);
    if (rc == RC_OK)
        set_number(handle_of(h), KEY_RIBBON, ribbon);
    return rc;
}

int obderix_print_init_with_rw_card(void *h, int card)
{
    int rc = init_job(h);
    if (rc == RC_OK)
        set_number(handle_of(h), KEY_RWCARD, card);
    return rc;
}

unsigned char obderix_print_set_setting(void *h, int key, const char *value)
{
    HANDLE(h, c, 0);
    return set_text(c, key, value);
}

unsigned char obderix_print_set_int_setting(void *h, int key, int value)
{
    HANDLE(h, c, 0);
    return set_number(c, key, value);
}

unsigned char obderix_print_set_bool_setting(void *h, int key, unsigned char value)
{
    HANDLE(h, c, 0);
    return set_text(c, key, value ? "true" : "false");
}

unsigned char obderix_print_get_setting(void *h, int key, const char **value)
{
    HANDLE(h, c, 0);
    return (*value = get_text(c, key)) != NULL;
}

unsigned char obderix_print_get_int_setting(void *h, int key, int *value)
{
    const char *text;
    char *end;
    long n;
    HANDLE(h, c, 0);
    if (!(text = get_text(c, key)) || !*text)
        return 0;
    n = strtol(text, &end, 10);
    if (*end)
        return 0;
    *value = (int) n;
    return 1;
}

unsigned char obderix_print_get_bool_setting(void *h, int key, unsigned char *value)
{
    const char *text;
    HANDLE(h, c, 0);
    if (!(text = get_text(c, key)))
        return 0;
    if (!strcasecmp(text, "true") || !strcmp(text, "1") || !strcasecmp(text, "yes") || !strcasecmp(text, "on"))
        *value = 1;
    else if (!strcasecmp(text, "false") || !strcmp(text, "0") || !strcasecmp(text, "no") || !strcasecmp(text, "off"))
        *value = 0;
    else
        return 0;
    return 1;
}

unsigned char obderix_print_remove_setting(void *h, int key)
{
    HANDLE(h, c, 0);
    if (!get_text(c, key))
        return 0;
    free(c->settings[key]);
    c->settings[key] = NULL;
    return 1;
}

unsigned char obderix_print_is_setting_valid(void *h, int key)
{
    HANDLE(h, c, 0);
    return get_text(c, key) != NULL;
}

int obderix_print_get_setting_count(void *h)
{
    int key, n = 0;
    HANDLE(h, c, 0);
    for (key = 0; key < SETTINGS; key++)
        n += c->settings[key] != NULL;
    return n;
}

int obderix_print_get_setting_key(void *h, int index)
{
    int key;
    HANDLE(h, c, -1);
    for (key = 0; key < SETTINGS; key++)
        if (c->settings[key] && index-- == 0)
            return key;
    return -1;
}

/* Forced settings: free-form names and values. */
static int forced_index(handle_t *c, const char *key)
{
    int i;
    for (i = 0; key && i < c->forced_count; i++)
        if (!strcmp(c->forced_keys[i], key))
            return i;
    return -1;
}

void obderix_print_set_forced_setting(void *h, const char *key, const char *value)
{
    int i;
    HANDLE(h, c, );
    if (!key || !value)
        return;
    if ((i = forced_index(c, key)) < 0) {
        if (c->forced_count == MAX_FORCED)
            return;
        i = c->forced_count++;
        c->forced_keys[i] = strdup(key);
    } else
        free(c->forced_values[i]);
    c->forced_values[i] = strdup(value);
}

unsigned char obderix_print_remove_forced_setting(void *h, const char *key)
{
    int i;
    HANDLE(h, c, 0);
    if ((i = forced_index(c, key)) < 0)
        return 0;
    free(c->forced_keys[i]);
    free(c->forced_values[i]);
    c->forced_count--;
    memmove(&c->forced_keys[i], &c->forced_keys[i + 1], (c->forced_count - i) * sizeof(char *));
    memmove(&c->forced_values[i], &c->forced_values[i + 1], (c->forced_count - i) * sizeof(char *));
    return 1;
}

int obderix_print_get_forced_setting_count(void *h)
{
    HANDLE(h, c, 0);
    return c->forced_count;
}

const char *obderix_print_get_forced_setting_key(void *h, int index)
{
    HANDLE(h, c, NULL);
    return index >= 0 && index < c->forced_count ? c->forced_keys[index] : NULL;
}

unsigned char obderix_print_get_forced_setting(void *h, const char *key, const char **value)
{
    int i;
    HANDLE(h, c, 0);
    if ((i = forced_index(c, key)) < 0)
        return 0;
    *value = c->forced_values[i];
    return 1;
}

/* Every setting, then every forced setting, as key, separator, value lines. */
static void write_settings(FILE *f, const handle_t *c, wint_t separator)
{
    int i;
    for (i = 0; i < SETTINGS; i++)
        if (c->settings[i])
            fprintf(f, "%d%lc%s\n", i, separator, c->settings[i]);
    for (i = 0; i < c->forced_count; i++)
        fprintf(f, "%s%lc%s\n", c->forced_keys[i], separator, c->forced_values[i]);
}

unsigned char obderix_print_export_config(void *h, const char *path, wchar_t separator)
{
    FILE *f;
    HANDLE(h, c, 0);
    if (!path || !(f = fopen(path, "w")))
        return 0;
    write_settings(f, c, (wint_t) separator);
    return fclose(f) == 0;
}

/* Panels: a BMP a face for each kind, by path or by bytes. */
static const char *KINDS[PANELS] = { "image", "black", "overlay", "second-overlay", "uv", "rw-areas", "silver" };

static int set_panel(void *h, int kind, int face, const unsigned char *data, int size)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (face < 0 || face > 1)
        return RC_EPARAMS;
    if (!data || size < 2 || data[0] != 'B' || data[1] != 'M')
        return RC_PRINT_EDATA;
    blob_set(&c->panels[face][kind], data, size);
    return RC_OK;
}

static int set_panel_file(void *h, int kind, int face, const char *path)
{
    long size = file_size(path);
    unsigned char *data;
    FILE *f;
    int rc;
    if (size < 0 || !(f = fopen(path, "rb")))
        return RC_SYSTEM_EFILE;
    data = malloc(size + 1);
    size = (long) fread(data, 1, size, f);
    fclose(f);
    rc = set_panel(h, kind, face, data, (int) size);
    free(data);
    return rc;
}

#define PANEL(name, kind)                                                                                   \
    int obderix_print_set_##name##p(void *h, int face, const char *path) { return set_panel_file(h, kind, face, path); } \
    int obderix_print_set_##name##b(void *h, int face, const unsigned char *data, int size) { return set_panel(h, kind, face, data, size); }

PANEL(image, 0)
PANEL(black, 1)
PANEL(overlay, 2)
PANEL(second_overlay, 3)
PANEL(uv, 4)
PANEL(rw_areas, 5)
PANEL(silver, 6)

/* The job as written to a file: its settings, then each panel's face, kind and bytes. */
static int write_job(handle_t *c, const char *path)
{
    int i, j;
    FILE *f;
    if (!path || !(f = fopen(path, "wb")))
        return RC_SYSTEM_EFILE;
    write_settings(f, c, '=');
    for (i = 0; i < 2; i++)
        for (j = 0; j < PANELS; j++)
            if (c->panels[i][j].data) {
                fprintf(f, "PANEL %s %s %d\n", i ? "back" : "front", KINDS[j], c->panels[i][j].size);
                fwrite(c->panels[i][j].data, 1, c->panels[i][j].size, f);
                fputc('\n', f);
            }
    return fclose(f) == 0 ? RC_OK : RC_SYSTEM_EFILE;
}

int obderix_print_to_file(void *h, const char *path)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    return write_job(c, path);
}

void obderix_print_set_prnlog(void *h, unsigned char enabled, const char *dir)
{
    HANDLE(h, c, );
    snprintf(c->prnlog, sizeof c->prnlog, "%s", enabled && dir ? dir : "");
}

/* Whether the printer can print now: cover closed, and a card held or one in the feeder. */
static int can_print(printer_t *p)
{
    if (p->cover_open || (!p->card.present && p->feeder_cards <= 0))
        return RC_PRINT_NEEDACTION;
    return RC_OK;
}

/* Prints the job onto the card held, or one from the feeder, then lets it out. */
static int print_card(handle_t *c, int with_job)
{
    printer_t *p = c->p;
    int face, kind, i, sides = 0;
    char path[600];
    need_card(p);
    for (face = 0; face < 2; face++) {
        blob_set(&p->card.faces[face], NULL, 0);
        for (kind = 0; with_job && kind < PANELS && !p->card.faces[face].data; kind++)
            blob_set(&p->card.faces[face], c->panels[face][kind].data, c->panels[face][kind].size);
        sides += p->card.faces[face].data != NULL;
    }
    p->printed++;
    p->ribbon_used += sides ? sides : 1;
    for (i = 0; i < 2; i++) {
        laminator_t *l = &p->laminators[i];
        if (i ? p->laminator2 : p->laminator) {
            l->cards++;
            l->sides += l->mode == 4 || l->mode == 5 ? 2 : l->mode >= 2;
        }
    }
    if (with_job && c->prnlog[0]) {
        snprintf(path, sizeof path, "%s/job_%s_%d.prn", c->prnlog, p->serial, p->printed);
        write_job(c, path);
    }
    log_line(2, "card %d printed on %s", p->printed, p->name);
    p->stage = STAGE_NONE;
    p->pending = NULL;
    if (p->output_tray == OUT_MANUAL) {
        p->stage = STAGE_EJECT;
        return RC_PRINT_WAITCARDEJECT;
    }
    if (c->auto_eject)
        drop_card(p);
    return RC_OK;
}

int obderix_print_exect(void *h, int timeout)
{
    int rc;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    if (!c->panels[0][0].data)
        return RC_PRINT_ENOIMAGE;
    if (!p->cover_open && !p->card.present && p->input_tray == TRAY_MANUAL) {
        p->stage = STAGE_INSERT;
        p->pending = c;
        return RC_PRINT_WAITCARDINSERT;
    }
    if ((rc = can_print(p)) != RC_OK)
        return rc;
    return print_card(c, 1);
}

int obderix_print_test_card(void *h, int type)
{
    int rc;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) type;
    if ((rc = can_print(p)) != RC_OK)
        return rc;
    return print_card(c, 0);
}

/* Magnetic encoding: the track structure is the caller's, the tracks are the card's. */
enum { FORMAT_ISO1 = 1, FORMAT_ISO2 = 2, FORMAT_ISO3 = 3, COERCIVITY_PRINTER = 112 };

void obderix_mag_init(mag_tracks_t *t)
{
    memset(t, 0, sizeof *t);
    t->coercivity = COERCIVITY_PRINTER;
}

void obderix_mag_set_track(mag_tracks_t *t, int track, int format, const char *data)
{
    if (!t || track < 0 || track > 2)
        return;
    snprintf(t->tracks[track], sizeof t->tracks[track], "%s", data ? data : "");
    t->formats[track] = format;
    t->encode[track] = 1;
}

/* ISO1 takes the 6-bit alphanumeric set, ISO2 and ISO3 digits, each within its track's length. */
static int track_fits(int track, int format, const char *data)
{
    static const size_t LENGTHS[3] = { 76, 37, 104 };
    const char *s;
    if (strlen(data) > LENGTHS[track])
        return 0;
    for (s = data; *s; s++) {
        if (format == FORMAT_ISO1 ? *s < 0x20 || *s > 0x5F
            : format == FORMAT_ISO2 || format == FORMAT_ISO3 ? *s < '0' || *s > '9'
            : *s < 0x20 || *s > 0x7E)
            return 0;
    }
    return 1;
}

int obderix_mag_writet(void *h, mag_tracks_t *t, int timeout)
{
    int i, rc = RC_OK;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    if (!p->mag)
        return RC_EUNSUPPORTED;
    for (i = 0; i < 3; i++) {
        t->results[i] = RC_OK;
        if (t->encode[i] && !track_fits(i, t->formats[i], t->tracks[i]))
            rc = t->results[i] = RC_MAG_EDATA;
    }
    if (rc != RC_OK || (rc = need_card(p)) != RC_OK)
        return rc;
    for (i = 0; i < 3; i++)
        if (t->encode[i]) {
            memcpy(p->card.tracks[i], t->tracks[i], sizeof p->card.tracks[i]);
            p->card.formats[i] = t->formats[i];
        }
    p->card.coercivity = t->coercivity;
    return RC_OK;
}

int obderix_mag_read_trackst(void *h, mag_tracks_t *t, unsigned char t1, unsigned char t2, unsigned char t3,
                             int timeout)
{
    int i, rc, read = 0;
    unsigned char wanted[3] = { t1, t2, t3 };
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) timeout;
    if (!p->mag)
        return RC_EUNSUPPORTED;
    if ((rc = need_card(p)) != RC_OK)
        return rc;
    for (i = 0; i < 3; i++) {
        if (!wanted[i])
            continue;
        memcpy(t->tracks[i], p->card.tracks[i], sizeof t->tracks[i]);
        t->formats[i] = p->card.formats[i];
        t->results[i] = p->card.tracks[i][0] ? RC_OK : RC_MAG_EBLANK;
        read += p->card.tracks[i][0] != 0;
    }
    if (p->card.coercivity)
        t->coercivity = p->card.coercivity;
    return read ? RC_OK : RC_MAG_EBLANK;
}

int obderix_mag_readt(void *h, mag_tracks_t *t, int timeout) { return obderix_mag_read_trackst(h, t, 1, 1, 1, timeout); }

/* Scanner: it scans the faces printed on the card held. */
static char scan_library_path[512];

const char *obderix_scan_get_library_path(void) { return scan_library_path; }

int obderix_scan_set_library_path(const char *path)
{
    snprintf(scan_library_path, sizeof scan_library_path, "%s", path ? path : "");
    return RC_OK;
}

#define SCANNER(h, c) HANDLE(h, c, RC_PRINTER_ENOCOM); if (!p->scanner) return RC_EUNSUPPORTED

int obderix_scan_init(void *h)
{
    SCANNER(h, c);
    return RC_OK;
}

int obderix_scan_get_option(void *h, int option, int *value)
{
    SCANNER(h, c);
    if (option < 0 || option > 5)
        return RC_EPARAMS;
    *value = p->scan_options[option];
    return RC_OK;
}

int obderix_scan_set_option(void *h, int option, int value)
{
    SCANNER(h, c);
    if (option < 0 || option > 5)
        return RC_EPARAMS;
    p->scan_options[option] = value;
    return RC_OK;
}

int obderix_scan_command(void *h, const char *request, int reqlen, char *response, int reslen)
{
    int n = (int) strlen(SCANNER_FW_VERSION);
    SCANNER(h, c);
    if (!request || reqlen != 3 || memcmp(request, "#GV", 3) || !response || reslen < n)
        return RC_PRINTER_EREPLY;
    memcpy(response, SCANNER_FW_VERSION, n);
    return n;
}

/* A white 24-bit BMP of width x height. */
static void blank_bmp(blob_t *b, int width, int height)
{
    int row = (width * 3 + 3) & ~3, size = 54 + row * height, i;
    int fields[] = { 2, size, 10, 54, 14, 40, 18, width, 22, height, 34, row * height };
    unsigned char *d = calloc(size, 1);
    d[0] = 'B';
    d[1] = 'M';
    for (i = 0; i < 12; i += 2)
        memcpy(d + fields[i], &fields[i + 1], 4); /* little-endian hosts */
    d[26] = 1;
    d[28] = 24;
    memset(d + 54, 0xFF, row * height);
    free(b->data);
    b->data = d;
    b->size = size;
}

int obderix_scan_acquire(void *h)
{
    int i, rc, w, ht;
    SCANNER(h, c);
    if ((rc = need_card(p)) != RC_OK)
        return rc;
    w = p->scan_options[0];
    ht = p->scan_options[1];
    for (i = 0; i < 4; i++) { /* TOP, BOTTOM, TOP_IR, BOTTOM_IR: the face is the low bit */
        blob_t *face = &p->card.faces[i & 1];
        if (face->data)
            blob_set(&p->scans[i], face->data, face->size);
        else if (w > 0 && ht > 0 && w <= 10000 && ht <= 10000)
            blank_bmp(&p->scans[i], w, ht);
        else
            return RC_EPARAMS;
    }
    return RC_OK;
}

int obderix_scan_get_image(void *h, int image, unsigned char *data, int *size)
{
    SCANNER(h, c);
    if (image < 0 || image > 3 || !size)
        return RC_EPARAMS;
    if (!p->scans[image].data)
        return RC_EUNDEFINED;
    if (data) {
        if (*size > p->scans[image].size)
            *size = p->scans[image].size;
        memcpy(data, p->scans[image].data, *size);
    } else
        *size = p->scans[image].size;
    return RC_OK;
}

int obderix_scan_save_image(void *h, int image, const char *path)
{
    FILE *f;
    int ok;
    SCANNER(h, c);
    if (image < 0 || image > 3)
        return RC_EPARAMS;
    if (!p->scans[image].data)
        return RC_EUNDEFINED;
    if (!path || !(f = fopen(path, "wb")))
        return RC_SYSTEM_EFILE;
    ok = fwrite(p->scans[image].data, 1, p->scans[image].size, f) == (size_t) p->scans[image].size;
    return fclose(f) == 0 && ok ? RC_OK : RC_SYSTEM_EFILE;
}

int obderix_scan_firmware_update(void *h, const char *path)
{
    SCANNER(h, c);
    return file_size(path) >= 0 ? RC_OK : RC_SYSTEM_EFILE;
}

/* Laminators: SELF and FIRST name the first one, SECOND the second. */
static laminator_t *laminator_of(printer_t *p, int index)
{
    if ((index == 0 || index == 1) && p->laminator)
        return &p->laminators[0];
    if (index == 2 && p->laminator2)
        return &p->laminators[1];
    return NULL;
}

#define LAMINATOR(h, c, index, l) HANDLE(h, c, RC_PRINTER_ENOCOM); laminator_t *l = laminator_of(p, index); if (!l) return RC_LAM_EDEVICE

int obderix_laminator_is_validt(void *h, int index, int timeout)
{
    LAMINATOR(h, c, index, l);
    (void) timeout;
    return RC_OK;
}

int obderix_laminator_infot(void *h, int index, laminator_info_t *info, int timeout)
{
    LAMINATOR(h, c, index, l);
    (void) timeout;
    memset(info, 0, sizeof *info);
    snprintf(info->fw_version, sizeof info->fw_version, "%s", FW_VERSION);
    snprintf(info->serial_number, sizeof info->serial_number, "%s-L%d", p->serial, (int) (l - p->laminators) + 1);
    info->laminated_sides = l->sides;
    info->inserted_cards = l->cards;
    info->mode = l->mode;
    info->first_patch_front = l->first_patch_front;
    info->default_front_speed = info->default_back_speed = LAMINATOR_SPEED;
    info->default_temperature = LAMINATOR_TEMPERATURE;
    memcpy(info->speed, l->speed, sizeof l->speed);
    memcpy(info->temperature, l->temperature, sizeof l->temperature);
    return RC_OK;
}

int obderix_laminator_filmt(void *h, int index, laminator_film_t *film, int timeout)
{
    LAMINATOR(h, c, index, l);
    (void) timeout;
    memset(film, 0, sizeof *film);
    snprintf(film->description, sizeof film->description, "Clear patch 1.0 mil");
    film->type = 500; /* CLEAR_PATCH_1_0_MIL */
    film->capacity = 250;
    film->remaining = l->sides < 250 ? 250 - l->sides : 0;
    snprintf(film->serial_number, sizeof film->serial_number, "%s-F%d", p->serial, (int) (l - p->laminators) + 1);
    return RC_OK;
}

int obderix_laminator_is_parallel_mode_enabledt(void *h, unsigned char *enabled, int timeout)
{
    LAMINATOR(h, c, 0, l);
    (void) timeout;
    *enabled = p->parallel_mode;
    return RC_OK;
}

int obderix_laminator_enable_parallel_modet(void *h, unsigned char enabled, int timeout)
{
    LAMINATOR(h, c, 0, l);
    (void) timeout;
    p->parallel_mode = enabled != 0;
    return RC_OK;
}

int obderix_laminator_set_first_patcht(void *h, int index, unsigned char front, int timeout)
{
    LAMINATOR(h, c, index, l);
    (void) timeout;
    l->first_patch_front = front != 0;
    return RC_OK;
}

int obderix_laminator_set_modet(void *h, int index, int mode, int timeout)
{
    LAMINATOR(h, c, index, l);
    (void) timeout;
    if (mode < 0 || mode > 7)
        return RC_LAM_EVALUE;
    l->mode = mode;
    return RC_OK;
}

static int set_per_face(void *h, int index, int face, int value, int temperature)
{
    LAMINATOR(h, c, index, l);
    if (face < 0 || face > 1)
        return RC_LAM_EVALUE;
    (temperature ? l->temperature : l->speed)[face] = value;
    return RC_OK;
}

int obderix_laminator_set_speed_cfgt(void *h, int index, int face, int value, int timeout)
{
    (void) timeout;
    return set_per_face(h, index, face, value, 0);
}

int obderix_laminator_set_temp_cfgt(void *h, int index, int face, int value, int timeout)
{
    (void) timeout;
    return set_per_face(h, index, face, value, 1);
}

/* The printing service, and the events of printers that need an action. */
static int service_model = -1, service_running;
static char service_url[256];

unsigned char obderix_service_select(int model)
{
    if (model <= 0)
        return 0;
    service_model = model;
    service_url[0] = 0;
    return 1;
}

unsigned char obderix_service_select_with_url(int model, const char *url)
{
    if (!url || !*url || !obderix_service_select(model))
        return 0;
    snprintf(service_url, sizeof service_url, "%s", url);
    return 1;
}

unsigned char obderix_service_start(void) { return service_model > 0 ? (service_running = 1) : 0; }

unsigned char obderix_service_restart(void) { return obderix_service_start(); }

unsigned char obderix_service_stop(void)
{
    unsigned char was = service_running;
    service_running = 0;
    return was;
}

unsigned char obderix_service_is_running(void) { return service_running; }

static const struct { const char *name; int actions; } EVENTS[] = {
    { "", 0 }, { "COVER_OPEN", ACTION_RETRY | ACTION_CANCEL }, { "FEEDER_EMPTY", ACTION_OK | ACTION_CANCEL },
};

static int event_of(const printer_t *p) { return p->cover_open ? 1 : p->feeder_cards <= 0 ? 2 : 0; }

unsigned char obderix_service_is_action_available(int event, int action)
{
    return event > 0 && event <= 2 && action && (EVENTS[event].actions & action) == action;
}

int obderix_service_get_printer_event(void *h, char *name, int size)
{
    int event;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (!(event = event_of(p)))
        return RC_SVC_NO_EVENT;
    if (name && size > 0)
        snprintf(name, size, "%s", EVENTS[event].name);
    return event;
}

int obderix_service_set_printer_event(void *h, const char *name, int action)
{
    int event;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (!(event = event_of(p)) || !name || strcmp(name, EVENTS[event].name))
        return RC_SVC_EEVENT;
    return obderix_service_is_action_available(event, action) ? RC_OK : RC_SVC_EACTION;
}

/* Avansia printers. */
int avansia_status(void *h, avansia_status_t *st)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    memset(st, 0, sizeof *st);
    if (p->stage == STAGE_PRINTING)
        st->hardware |= 1 << 5 | 1 << 3; /* interface busy, printing */
    else
        st->hardware |= 1 << 4; /* interface ready */
    if (p->cover_open)
        st->hardware |= 1 << 2; /* mechanical error */
    if (p->stage != STAGE_NONE)
        st->hardware |= 1 << 1; /* printer busy */
    else if (!p->cover_open)
        st->hardware |= 1 << 0; /* printer ready */
    st->card_position = p->card.present ? '1' : '0';
    st->total_prints[0] = p->printed >> 16;
    st->total_prints[1] = p->printed >> 8;
    st->total_prints[2] = p->printed;
    return RC_OK;
}

int avansia_get_printer_system_info(void *h, system_info_t *info)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    memset(info, 0, sizeof *info);
    info->configuration[0] = p->mag | p->smart << 1 | p->contactless << 2 | p->flip << 3 | p->retransfer << 4;
    memcpy(info->serial_number, p->serial, strlen(p->serial) < 8 ? strlen(p->serial) : 8);
    info->printer_id = (char) p->model;
    return RC_OK;
}

int avansia_move_card_ic_encoder(void *h, int encoder)
{
    int rc;
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (encoder != 0x30 && encoder != 0x31)
        return RC_EPARAMS;
    if (!(encoder == 0x30 ? p->smart : p->contactless))
        return RC_EUNSUPPORTED;
    if ((rc = need_card(p)) != RC_OK)
        return rc;
    p->card.encoder = encoder;
    return RC_OK;
}

int avansia_notify_ic_encoder(void *h, unsigned char error)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    (void) error;
    if (!p->card.present || !p->card.encoder)
        return RC_SMART_ENOCARD;
    p->card.encoder = 0;
    return RC_OK;
}

int avansia_set_card_side(void *h, int side)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    if (side < 0x30 || side > 0x32)
        return RC_EPARAMS;
    p->card_side = side;
    return RC_OK;
}

int avansia_press_set_button(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    return RC_OK;
}

int avansia_hw_reset(void *h, int timeout, unsigned char *data)
{
    return obderix_reset(h, timeout, data);
}

int avansia_print_status(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    return p->stage;
}

/* Finishes a job that waited for a card, or tells what it still waits for. */
int avansia_wait_for_printing_done(void *h)
{
    HANDLE(h, c, RC_PRINTER_ENOCOM);
    switch (p->stage) {
    case STAGE_INSERT:
        return RC_PRINT_WAITCARDINSERT;
    case STAGE_PRINTING:
        return print_card(p->pending, 1);
    case STAGE_EJECT:
        return RC_PRINT_WAITCARDEJECT;
    }
    return RC_OK;
}
